/*
 * Bundles many small, unrelated jobs into one Runnable. The constructor sets kind, and in run()
 * kind picks the branch that executes. Three Object slots (receiver, payload and context) carry
 * that branch's inputs, and the branch casts them to the types it expects. The branches cover
 * font, handler and consumer callbacks, starting work and querying work by tag, billing
 * forwarding, message acknowledgement, lifecycle replay, measurement service calls and event
 * filtering, crash report pacing, a secure-storage method channel and service registration. If an
 * object is put in the wrong slot for its kind, the cast in run() fails with a ClassCastException.
 * Several branches return their outcome through an object held in a slot, such as a
 * SettableResult, AtomicReference, latch, zzdl or PluginResult, rather than a return value.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.media.session.k_2;
import android.text.TextUtils;
import android.util.Log;

import billing.AcknowledgeRequest;
import billing.BillingClientCore;
import billing.BillingHost;
import billing.BillingResult;
import billing.BillingResults;
import billing.ProductQuery;

import callbacks.QueryCallback;

import channel.PluginCall;
import channel.PluginResult;

import checks.ParamChecks;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.j0_2;
import com.google.android.gms.common.api.internal.k0_2;
import com.google.android.gms.internal.measurement.zzad;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.internal.measurement.zzdl;
import com.google.android.gms.internal.measurement.zzfx;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import consumers.ResultConsumer;

import convert.ResultConverter;

import fonts.FontCallback;

import futures.SettableResult;

import guards.Guards;

import io.flutter.plugins.inapppurchase.K_2;
import io.flutter.plugins.inapppurchase.o_2;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import jobs.UploadJobHandler;

import mapping.NameMapper;

import measurement.AppMetadata;
import measurement.ConditionalProperty;
import measurement.ConfigStore;
import app.measurement.init.ConsentType;
import measurement.Event;
import measurement.EventNames;
import measurement.EventParams;
import measurement.EventUtils;
import measurement.LogChannel;
import measurement.MeasurementBinder;
import measurement.MeasurementLog;
import measurement.MeasurementRuntime;
import measurement.MeasurementService;
import measurement.MeasurementServiceClient;
import measurement.MeasurementWorker;
import measurement.ReferrerConnection;
import measurement.RemoteMeasurementService;
import measurement.UploadJobHost;
import measurement.UserProperty;

import messaging.DirectExecutor;
import messaging.MessageEvent;
import messaging.MessageRequest;
import messaging.MessengerClient;

import purchases.ConsumeRequest;

import referrer.ReferrerRequest;

import registry.ServiceEntry;
import registry.ServiceRegistry;

import reportqueue.ReportQueue;

import reports.CrashReport;

import securestore.SecureStorage;

import sql.BoundQuery;
import sql.Database;

import sqlutil.QueryRunner;

import storageplugin.SecureStorageHandler;

import sync.LatchListener;

import typeconv.Converters;

import workdb.WorkSpec;
import workdb.WorkSpecDao;
import workdb.WorkSpecs;

import workmodel.BackoffPolicy;
import workmodel.Constraints;
import workmodel.NetworkType;
import workmodel.WorkData;
import workmodel.WorkState;

import workruntime.WorkManagerCore;
import workruntime.WorkProcessor;
import workruntime.WorkToken;

/**
 * The class implements Runnable so an instance can be handed to a Handler, executor or thread, and
 * run() is its only entry point. runCallableAndPost uses this itself when it posts a new instance
 * to a Handler.
 */
public final class AsyncTaskRunner implements Runnable {

    /**
     * These are untyped input slots whose role differs per kind. For kind 20, for example,
     * receiver is the CrashReport, payload the TaskCompletionSource and context the ReportQueue.
     */
    public final Object receiver;
    public final Object payload;
    public final Object context;

    /**
     * Selects the branch in run(). Values 0 to 21 map to named cases, and any other value falls
     * through to the service-registration default.
     */
    public int kind;

    /**
     * Fixes kind 3, so run() calls startWork on the processor with the token and the k_2 request.
     * A null processor is caught by checkNotNullParameter here, before the runner is queued,
     * rather than later on the worker thread.
     */
    public AsyncTaskRunner(WorkProcessor processor, WorkToken startStopToken, k_2 startStopRequest) {
        this.kind = 3;
        ParamChecks.checkNotNullParameter(processor, "processor");
        this.receiver = processor;
        this.payload = startStopToken;
        this.context = startStopRequest;
    }

    /**
     * Delegates to the four-argument form with kind 20. That form stores the queue in context, the
     * report in receiver and the completion source in payload, which matches the casts in the
     * kind-20 branch.
     */
    public AsyncTaskRunner(ReportQueue queue, CrashReport report, TaskCompletionSource tcs) {
        this(queue, report, tcs, 20);
    }

    /**
     * Takes context first, then receiver, then payload. runCallableAndPost relies on this order
     * when it builds its kind-1 follow-up with the consumer as receiver and the result as payload.
     */
    public AsyncTaskRunner(Object contextArg, Object receiverArg, Object payloadArg, int kind) {
        this.kind = kind;
        this.context = contextArg;
        this.receiver = receiverArg;
        this.payload = payloadArg;
    }

    /**
     * Fills the same three slots as the four-argument form but takes them in receiver, payload,
     * context order. Picking one constructor or the other therefore decides which argument lands
     * in which slot.
     */
    public AsyncTaskRunner(Object receiverArg, Object payloadArg, Object contextArg, int kind, int unused) {
        this.kind = kind;
        this.receiver = receiverArg;
        this.payload = payloadArg;
        this.context = contextArg;
    }

    /**
     * Kind 0: passes the typeface to the FontCallback held in the receiver's b field. When that
     * field is null, the typeface is dropped without any callback.
     */
    private void deliverTypeface() {
        android.support.v4.media.session.j_2 j2Var = (android.support.v4.media.session.j_2) this.receiver;
        Typeface typeface = (Typeface) this.payload;
        FontCallback k2Var = (FontCallback) j2Var.b;
        if (k2Var != null) {
            k2Var.onTypefaceLoaded(typeface);
        }
    }

    /**
     * Kind 2: computes a value on whatever thread runs this runner, then delivers it on the
     * Handler's thread by posting a kind-1 runner.
     */
    private void runCallableAndPost() {
        Object result = null;
        try {
            // An exception from call() is swallowed and result stays null. The consumer still runs
            // and receives null rather than an error.
            result = ((Callable) this.receiver).call();
        } catch (Exception e) {}
        // The follow-up runner uses the four-argument constructor. This runner becomes its
        // context, the consumer its receiver and the result its payload, which is exactly what
        // acceptConsumer reads.
        ResultConsumer callback = (ResultConsumer) this.payload;
        ((Handler) this.context).post(new AsyncTaskRunner(this, callback, result, 1));
    }

    /**
     * Kind 1: hands payload to the consumer on the thread that runs this runner. For runners built
     * by runCallableAndPost, that is the Handler's thread.
     */
    private void acceptConsumer() {
        ((ResultConsumer) this.receiver).accept(this.payload);
    }

    /**
     * Kind 3: the three slots hold exactly the arguments given to the first constructor.
     */
    private void invokeProcessor() {
        ((WorkProcessor) this.receiver).startWork((WorkToken) this.payload, (k_2) this.context);
    }

    /**
     * Kind 5: answers the K_2 callback with BillingResults.ERROR. The result is first passed to
     * the client's logResult with the codes 24 and 4, then converted by ResultConverter, and
     * success is called on the callback's a field.
     */
    private final void dispatchSuccess() {
        BillingClientCore client = (BillingClientCore) this.receiver;
        K_2 callback = (K_2) this.payload;
        ConsumeRequest request = (ConsumeRequest) this.context;
        BillingResult result = BillingResults.ERROR;
        client.logResult(24, 4, result);
        String token = request.token;
        o_2 pluginResult = ResultConverter.toPluginResult(result);
        callback.a.success(pluginResult);
    }

    /**
     * Kind 6: forwards the product query and its callback to the host unchanged.
     */
    private final void forwardRequest() {
        ((BillingHost) this.receiver).runQuery((ProductQuery) this.payload, (QueryCallback) this.context);
    }

    /**
     * Kind 7: forwards a consume request and its callback in the same way. Kind 8 in run() does
     * the same for acknowledge requests inline.
     */
    private final void forwardCallback() {
        ((BillingHost) this.receiver).runConsume((ConsumeRequest) this.payload, (K_2) this.context);
    }

    /**
     * Kind 9: acknowledges a received message through MessengerClient when the message carries an
     * id. In both cases the resulting task is tied to the latch held in context.
     */
    private final void handleMessageIntent() {
        MessageEvent event = (MessageEvent) this.payload;
        Intent intent = event.intent;
        String messageId = intent.getStringExtra("google.message_id");
        // The id is read from google.message_id, and from message_id only when that extra is
        // absent. An empty id is treated the same as a missing one.
        boolean empty = TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId);
        Integer productId = null;
        Task task;
        // With no id there is nothing to send, so an already-completed task is used instead. The
        // listener attached below still runs in this case.
        if (empty) {
            task = Tasks.forResult(null);
        } else {
            Bundle bundle = new Bundle();
            Intent idIntent = event.intent;
            String idExtra = idIntent.getStringExtra("google.message_id");
            bundle.putString("google.message_id", idExtra == null ? idIntent.getStringExtra("message_id") : idExtra);
            Intent productIntent = event.intent;
            // hasExtra is checked first so that a missing product id is left out of the bundle,
            // instead of being sent as getIntExtra's default of 0.
            if (productIntent.hasExtra("google.product_id")) {
                productId = productIntent.getIntExtra("google.product_id", 0);
            }
            if (productId != null) {
                bundle.putInt("google.product_id", productId);
            }
            Context appContext = (Context) this.receiver;
            bundle.putBoolean("supports_message_handled", true);
            MessengerClient client = MessengerClient.getInstance(appContext);
            int requestId;
            // The counter is read and incremented while holding the client's monitor, so
            // concurrent callers receive distinct request ids.
            synchronized (client) {
                requestId = client.nextRequestId++;
            }
            task = client.send(new MessageRequest(requestId, 2, bundle, 0));
        }
        // The listener is attached with DirectExecutor to whichever task was chosen, so the latch
        // is handed to LatchListener whether the message was sent or skipped.
        CountDownLatch latch = (CountDownLatch) this.context;
        task.addOnCompleteListener(DirectExecutor.INSTANCE, new LatchListener(latch, 0));
    }

    // Replays the lifecycle events the fragment has already passed through
    private final void dispatchLifecycle() {
        // Each threshold is checked on its own. With b at 3, the callback gets onCreate, onStart
        // and onResume in that order; onStop needs at least 4 and onDestroy at least 5. The
        // payload string selects this callback's sub-bundle from c, and onCreate receives null
        // when c is null.
        j0_2 fragment = (j0_2) this.context;
        if (fragment.b > 0) {
            LifecycleCallback callback = (LifecycleCallback) this.receiver;
            Bundle saved = fragment.c;
            callback.onCreate(saved != null ? saved.getBundle((String) this.payload) : null);
        }
        // b is re-read from context before each step rather than cached, so a callback that
        // changes it affects the checks that follow.
        if (((j0_2) this.context).b >= 2) {
            ((LifecycleCallback) this.receiver).onStart();
        }
        if (((j0_2) this.context).b >= 3) {
            ((LifecycleCallback) this.receiver).onResume();
        }
        if (((j0_2) this.context).b >= 4) {
            ((LifecycleCallback) this.receiver).onStop();
        }
        if (((j0_2) this.context).b >= 5) {
            ((LifecycleCallback) this.receiver).onDestroy();
        }
    }

    /**
     * Kind 11: performs the same replay as dispatchLifecycle for the k0_2 type, with V0 in the
     * place of b and W0 in the place of c.
     */
    private final void dispatchLifecycleV2() {
        k0_2 fragment = (k0_2) this.context;
        if (fragment.V0 > 0) {
            LifecycleCallback callback = (LifecycleCallback) this.receiver;
            Bundle saved = fragment.W0;
            callback.onCreate(saved != null ? saved.getBundle((String) this.payload) : null);
        }
        if (((k0_2) this.context).V0 >= 2) {
            ((LifecycleCallback) this.receiver).onStart();
        }
        if (((k0_2) this.context).V0 >= 3) {
            ((LifecycleCallback) this.receiver).onResume();
        }
        if (((k0_2) this.context).V0 >= 4) {
            ((LifecycleCallback) this.receiver).onStop();
        }
        if (((k0_2) this.context).V0 >= 5) {
            ((LifecycleCallback) this.receiver).onDestroy();
        }
    }

    /**
     * Kind 12: asks the zzbz service in receiver about the package name from the request. It logs
     * a null reply, an exception, or a missing service. After a second worker check, it throws
     * IllegalStateException, so the method never returns normally.
     */
    private final void connectInstallReferrer() {
        ReferrerRequest request = (ReferrerRequest) this.context;
        ReferrerConnection connection = (ReferrerConnection) request.connection;
        String packageName = (String) request.packageName;
        zzbz referrerService = (zzbz) this.receiver;
        MeasurementRuntime runtime = connection.runtime;
        MeasurementWorker worker = runtime.worker;
        // The worker is checked with ensureActive and checkOnWorkerThread before the log is used.
        // The same pair runs again after the service call.
        MeasurementRuntime.ensureActive(worker);
        worker.checkOnWorkerThread();
        MeasurementLog log = runtime.log;
        // A null service is only logged at warn level. No bundle is built and no call is made.
        if (referrerService != null) {
            Bundle bundle = new Bundle();
            bundle.putString("package_name", packageName);
            try {
                if (referrerService.zza(bundle) == null) {
                    MeasurementRuntime.ensureActive(log);
                    log.error.log("Install Referrer Service returned a null response");
                }
            } catch (Exception e) {
                MeasurementRuntime.ensureActive(log);
                String message = e.getMessage();
                log.error.logArg("Exception occurred while retrieving the Install Referrer", message);
            }
        } else {
            MeasurementRuntime.ensureActive(log);
            log.warn.log("Attempting to use Install Referrer Service while it is not initialized");
        }
        MeasurementWorker worker2 = connection.runtime.worker;
        MeasurementRuntime.ensureActive(worker2);
        worker2.checkOnWorkerThread();
        throw new IllegalStateException("Unexpected call on client side");
    }

    /**
     * Kind 17: works while holding the monitor of the AtomicReference in receiver, which is what
     * lets the finally block call notify on it. With analytics-storage consent granted and a bound
     * service, the id from the service goes into the reference. When that id is non-null, it is
     * also stored in the identity and the cached setting. With consent denied, all three are set
     * to null. A missing service or a RemoteException leaves the reference as it was. The finally
     * block still notifies on these paths, including the early return.
     */
    private final void fetchAppInstanceId() {
        synchronized ((AtomicReference) this.receiver) {
            try {
                if (((MeasurementServiceClient) this.context).settings().consentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    MeasurementServiceClient client = (MeasurementServiceClient) this.context;
                    RemoteMeasurementService service = client.service;
                    if (service == null) {
                        client.logger().error.log("Failed to get app instance id");
                        return;
                    }
                    Guards.checkNotNull((AppMetadata) this.payload);
                    ((AtomicReference) this.receiver).set(service.getAppInstanceId((AppMetadata) this.payload));
                    String appInstanceId = (String) ((AtomicReference) this.receiver).get();
                    // Only a non-null id is copied into the identity and the cached setting; a
                    // null reply stays in the reference alone.
                    if (appInstanceId != null) {
                        ((MeasurementServiceClient) this.context).identity().setAppInstanceId(appInstanceId);
                        ((MeasurementServiceClient) this.context).settings().cachedAppInstanceId.setValue(appInstanceId);
                    }
                    ((MeasurementServiceClient) this.context).markServiceUsed();
                    return;
                }
                ((MeasurementServiceClient) this.context).logger().info
                        .log("Analytics storage consent denied; will not get app instance id");
                ((MeasurementServiceClient) this.context).identity().setAppInstanceId(null);
                ((MeasurementServiceClient) this.context).settings().cachedAppInstanceId.setValue(null);
                ((AtomicReference) this.receiver).set(null);
            } catch (RemoteException e) {
                ((MeasurementServiceClient) this.context).logger().error.logArg("Failed to get app instance id", e);
            } finally {
                // Wakes the thread waiting on the reference
                ((AtomicReference) this.receiver).notify();
            }
        }
    }

    /**
     * Reports an exception through the PluginResult in payload. The error code is the fixed text,
     * the message is the name of the call's method, and the details are the full stack trace
     * printed into a string.
     */
    public final void logException(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        ((PluginResult) this.payload).error("Exception encountered", ((PluginCall) this.receiver).method, writer.toString());
    }

    /**
     * Kind 4: the result holder is created here and kept in receiver, so a caller can hold it
     * before run() fills it. payload holds the WorkManagerCore, and context holds the string bound
     * as the tag in queryWorkSpecs.
     */
    public AsyncTaskRunner(WorkManagerCore e_2, String id) {
        this.kind = 4;
        this.payload = e_2;
        this.context = id;
        this.receiver = new SettableResult();
    }

    /**
     * Any Throwable from the query, errors included, goes into the SettableResult, so the failure
     * reaches whoever waits on it instead of escaping run().
     */
    public final void deliverQueryResult() {
        try {
            List filtered = queryWorkSpecs();
            ((SettableResult) this.receiver).set(filtered);
        } catch (Throwable t) {
            ((SettableResult) this.receiver).setException(t);
        }
    }

    /**
     * Loads every WorkSpec tagged with the string in context, together with its tags and progress,
     * inside one transaction. The list is then converted with WorkSpecs.TO_WORK_INFO.
     */
    public final List queryWorkSpecs() {
        WorkManagerCore wrapper = (WorkManagerCore) this.payload;
        String tag = (String) this.context;
        WorkSpecDao workSpecDao = wrapper.database.workSpecDao();
        BoundQuery sqlQuery = BoundQuery.acquire(1, "SELECT id, state, output, run_attempt_count, generation, required_network_type, requires_charging,requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)");
        // A null tag is bound as SQL NULL. The comparison tag=NULL is never true in SQL, so the
        // query then matches no rows and no WorkSpec is built.
        if (tag == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, tag);
        }

        Database roomDb = workSpecDao.database;
        roomDb.assertNotMainThread();
        // The transaction covers the WorkSpec query and both follow-up loads, so tags and progress
        // are read from the same database state as the rows.
        roomDb.beginTransaction();
        List<WorkSpec> items;
        try {
            Cursor cursor = QueryRunner.query(roomDb, sqlQuery, true);
            try {
                HashMap tagMap = new HashMap();
                HashMap outputMap = new HashMap();
                // The first pass only gathers ids. Each id gets an empty list in both maps, and a
                // repeated id keeps the list it already has.
                while (cursor.moveToNext()) {
                    String id1 = cursor.getString(0);
                    if (tagMap.get(id1) == null) {
                        tagMap.put(id1, new ArrayList());
                    }
                    String id2 = cursor.getString(0);
                    if (outputMap.get(id2) == null) {
                        outputMap.put(id2, new ArrayList());
                    }
                }
                // Rewinds to before the first row so the second loop starts at row 0. Without
                // this, the next moveToNext would return false and no items would be built.
                cursor.moveToPosition(-1);
                // Both maps hold a key for every row's id before the two DAO loads run. The second
                // pass then reads the lists back by id.
                workSpecDao.loadTags(tagMap);
                workSpecDao.loadProgress(outputMap);

                // Sized from the row count, since each row yields one WorkSpec.
                items = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Column indexes follow the SELECT order: 0 id, 1 state, 2 output, 3
                    // run_attempt_count, 4 generation, 5 to 12 the constraint columns, and 13
                    // initial_delay through 21 stop_reason. Changing the SELECT list means
                    // changing these indexes to match.
                    String id = cursor.isNull(0) ? null : cursor.getString(0);
                    WorkState state = Converters.toWorkState(cursor.getInt(1));
                    WorkData output = WorkData.fromByteArray(cursor.isNull(2) ? null : cursor.getBlob(2));
                    int runAttemptCount = cursor.getInt(3);
                    int generation = cursor.getInt(4);
                    long initialDelay = cursor.getLong(13);
                    long intervalDuration = cursor.getLong(14);
                    long flexDuration = cursor.getLong(15);
                    BackoffPolicy backoffPolicy = Converters.toBackoffPolicy(cursor.getInt(16));
                    long backoffDelayDuration = cursor.getLong(17);
                    long lastEnqueueTime = cursor.getLong(18);
                    int periodCount = cursor.getInt(19);
                    long nextScheduleTimeOverride = cursor.getLong(20);
                    int stopReason = cursor.getInt(21);
                    NetworkType requiredNetworkType = Converters.toNetworkType(cursor.getInt(5));
                    // Booleans are stored as integers, and any nonzero value, not only 1, reads as
                    // true.
                    boolean requiresCharging = cursor.getInt(6) != 0;
                    boolean requiresDeviceIdle = cursor.getInt(7) != 0;
                    boolean requiresBatteryNotLow = cursor.getInt(8) != 0;
                    boolean requiresStorageNotLow = cursor.getInt(9) != 0;
                    long contentTriggerUpdateDelay = cursor.getLong(10);
                    long contentTriggerMaxDelay = cursor.getLong(11);
                    byte[] contentUriBlob = cursor.isNull(12) ? null : cursor.getBlob(12);
                    LinkedHashSet contentUriTriggers = Converters.toContentUriTriggers(contentUriBlob);
                    Constraints constraints = new Constraints(
                            requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
                            contentTriggerUpdateDelay, contentTriggerMaxDelay, contentUriTriggers
                    );
                    // An id with no list in a map gets a fresh empty list, so WorkSpec never
                    // receives null tags or outputs.
                    ArrayList tags = (ArrayList) tagMap.get(cursor.getString(0));
                    if (tags == null) {
                        tags = new ArrayList<>();
                    }
                    ArrayList outputs = (ArrayList) outputMap.get(cursor.getString(0));
                    if (outputs == null) {
                        outputs = new ArrayList<>();
                    }
                    items.add(new WorkSpec(
                            id, state, output, initialDelay, intervalDuration, flexDuration,
                            constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                            lastEnqueueTime, periodCount, generation,
                            nextScheduleTimeOverride, stopReason, tags, outputs
                    ));
                }
                // The transaction is marked successful only after every row is built. If an
                // exception occurs first, this line is skipped and endTransaction in the outer
                // finally ends the transaction without success.
                roomDb.setTransactionSuccessful();
            } finally {
                // The cursor and the bound query are released even when building a row throws.
                cursor.close();
                sqlQuery.release();
            }
        } finally {
            roomDb.endTransaction();
        }
        return (List) WorkSpecs.TO_WORK_INFO.apply(items);
    }

    @Override
    public final void run() {
        // Cases 0 to 7, 9 to 12 and 17 delegate to private methods. Kinds 8, 13 to 16 and 18 to 21
        // run inline, and the default handles any other value.
        switch (this.kind) {
            case 0: deliverTypeface(); return;
            case 1: acceptConsumer(); return;
            case 2: runCallableAndPost(); return;
            case 3: invokeProcessor(); return;
            case 4: deliverQueryResult(); return;
            case 5: dispatchSuccess(); return;
            case 6: forwardRequest(); return;
            case 7: forwardCallback(); return;
            // Kind 8: forwards an acknowledge request and its K_2 callback to the host, like kinds
            // 6 and 7.
            case 8:
                ((BillingHost) this.receiver).runAcknowledge((AcknowledgeRequest) this.payload, (K_2) this.context);
                return;
            case 9: handleMessageIntent(); return;
            case 10: dispatchLifecycle(); return;
            case 11: dispatchLifecycleV2(); return;
            case 12: connectInstallReferrer(); throw null;
            // Kind 13: checkStarted runs first. A ConditionalProperty whose inner value is null is
            // cleared, otherwise it is set, in both cases for the app described by payload.
            case 13:
                ((MeasurementBinder) this.context).service.checkStarted();
                if (((ConditionalProperty) this.receiver).property.getValue() == null) {
                    ((MeasurementBinder) this.context).service.clearConditionalProperty((ConditionalProperty) this.receiver, (AppMetadata) this.payload);
                } else {
                    ((MeasurementBinder) this.context).service.setConditionalProperty((ConditionalProperty) this.receiver, (AppMetadata) this.payload);
                }
                return;
            // Kind 14: after checkStarted, logs the event for the app named by the string in
            // payload.
            case 14:
                ((MeasurementBinder) this.context).service.checkStarted();
                ((MeasurementBinder) this.context).service.logEventForApp((Event) this.receiver, (String) this.payload);
                return;
            // Kind 15: may rename the event, then passes it through the per-app EES runtime when
            // one is configured and loaded, and finally calls dispatchEvent.
            case 15: {
                MeasurementBinder context = (MeasurementBinder) this.context;
                Event event = (Event) this.receiver;
                // A _cmp event with non-empty params whose _cis is referrer broadcast or referrer
                // API is renamed to _cmpx, keeping its params, origin and timestamp. It is still
                // dispatched under the new name, not dropped.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null && params.bundle.size() != 0) {
                        String source = params.bundle.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            MeasurementLog nLog = context.service.logger();
                            String eventName = event.toString();
                            nLog.debug.logArg("Event has been filtered ", eventName);
                            event = new Event("_cmpx", event.params, event.origin, event.timestamp);
                        }
                    }
                }
                // Read after the rename, so the logs and the EES evaluation below use _cmpx for
                // renamed events.
                String eventName = event.name;
                MeasurementBinder context2 = (MeasurementBinder) this.context;
                AppMetadata installData = (AppMetadata) this.payload;
                MeasurementService appUtils = context2.service;
                ConfigStore analyticsStore = appUtils.configStore;
                EventUtils utils = appUtils.eventUtils;
                MeasurementService.ensureInitialized(analyticsStore);
                String packageName = installData.packageName;
                // An empty package name skips EES entirely and goes straight to the plain dispatch
                // at the end.
                if (!TextUtils.isEmpty(packageName)) {
                    zzfx.zzd remoteConfig = (zzfx.zzd) analyticsStore.configs.getOrDefault(packageName, null);
                    // A config is used only when it is present and its zza() is nonzero. Otherwise
                    // the event is dispatched unchanged.
                    if (remoteConfig != null && remoteConfig.zza() != 0) {
                        LogChannel logger5 = appUtils.logger().verbose;
                        String appId = installData.packageName;
                        logger5.logArg("EES config found for", appId);
                        ConfigStore storeRef = appUtils.configStore;
                        MeasurementService.ensureInitialized(storeRef);
                        // The runtime is looked up by the same package name. A config without a
                        // loaded runtime only logs and then falls through to the plain dispatch.
                        zzb eesConfig = TextUtils.isEmpty(appId) ? null : (zzb) storeRef.eesRuntimes.get(appId);
                        if (eesConfig == null) {
                            appUtils.logger().verbose.logArg("EES not loaded for", appId);
                        } else {
                            boolean matches = false;
                            try {
                                MeasurementService.ensureInitialized(utils);
                                HashMap paramsMap = EventUtils.bundleToMap(event.params.toBundle(), true);
                                // The name is mapped from EventNames.SOURCE_NAMES to TARGET_NAMES,
                                // and the original name is kept when mapName returns null.
                                String eventName2 = NameMapper.mapName(eventName, EventNames.SOURCE_NAMES, EventNames.TARGET_NAMES);
                                if (eventName2 == null) {
                                    eventName2 = eventName;
                                }
                                matches = eesConfig.zza(new zzad(eventName2, event.timestamp, paramsMap));
                            } catch (zzc e) {
                                // A zzc thrown during evaluation is logged with the app id and the
                                // event name. matches then stays false, so the event goes out
                                // unchanged.
                                appUtils.logger().error.logArgs("EES error. appId, eventName", installData.appId, eventName);
                            }
                            // On a match, the event is dispatched once, either as rewritten by the
                            // runtime when zzd() is true or as it came in. The method then returns
                            // before reaching the plain dispatch below.
                            if (matches) {
                                if (eesConfig.zzd()) {
                                    appUtils.logger().verbose.logArg("EES edited event", eventName);
                                    MeasurementService.ensureInitialized(utils);
                                    context2.dispatchEvent(EventUtils.toEvent(eesConfig.zza().zzb()), installData);
                                } else {
                                    context2.dispatchEvent(event, installData);
                                }
                                // Events created by the runtime are dispatched only when zzc() is
                                // true. Each is sent after the main event, in the order the
                                // runtime lists them.
                                if (!eesConfig.zzc()) { return; }
                                for (zzad adEvent : eesConfig.zza().zzc()) {
                                    MeasurementLog nLog = appUtils.logger();
                                    String adEventName = adEvent.zzb();
                                    nLog.verbose.logArg("EES logging created event", adEventName);
                                    MeasurementService.ensureInitialized(utils);
                                    context2.dispatchEvent(EventUtils.toEvent(adEvent), installData);
                                }
                                return;
                            }
                            appUtils.logger().verbose.logArg("EES was not applied to event", eventName);
                        }
                    }
                }
                // Reached whenever the EES block does not return; the event, possibly renamed, is
                // dispatched as is.
                context2.dispatchEvent(event, installData);
                return;
            }
            // Kind 16: works like kind 13 but for a UserProperty, which is cleared by name when
            // its value is null.
            case 16:
                ((MeasurementBinder) this.context).service.checkStarted();
                if (((UserProperty) this.receiver).getValue() == null) {
                    ((MeasurementBinder) this.context).service.clearUserProperty(((UserProperty) this.receiver).name, (AppMetadata) this.payload);
                } else {
                    ((MeasurementBinder) this.context).service.setUserProperty((UserProperty) this.receiver, (AppMetadata) this.payload);
                }
                return;
            case 17: fetchAppInstanceId(); return;
            // Kind 18: applies the same consent and service checks as fetchAppInstanceId, but
            // takes the AppMetadata from receiver. The id is handed to returnString with the zzdl
            // in payload instead of being stored in a shared reference.
            case 18: {
                // Starts as null, so the finally block passes null to returnString when consent is
                // denied, the service is missing or the remote call throws.
                String appInstanceId = null;
                try {
                    if (((MeasurementServiceClient) this.context).settings().consentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementServiceClient context = (MeasurementServiceClient) this.context;
                        RemoteMeasurementService service = context.service;
                        if (service == null) {
                            context.logger().error.log("Failed to get app instance id");
                        } else {
                            Guards.checkNotNull((AppMetadata) this.receiver);
                            appInstanceId = service.getAppInstanceId((AppMetadata) this.receiver);
                            if (appInstanceId != null) {
                                ((MeasurementServiceClient) this.context).identity().setAppInstanceId(appInstanceId);
                                ((MeasurementServiceClient) this.context).settings().cachedAppInstanceId.setValue(appInstanceId);
                            }
                            ((MeasurementServiceClient) this.context).markServiceUsed();
                        }
                    } else {
                        ((MeasurementServiceClient) this.context).logger().info.log("Analytics storage consent denied; will not get app instance id");
                        ((MeasurementServiceClient) this.context).identity().setAppInstanceId(null);
                        ((MeasurementServiceClient) this.context).settings().cachedAppInstanceId.setValue(null);
                    }
                } catch (RemoteException e) {
                    ((MeasurementServiceClient) this.context).logger().error.logArg("Failed to get app instance id", e);
                } finally {
                    ((MeasurementServiceClient) this.context).utils().returnString(appInstanceId, (zzdl) this.payload);
                }
                return;
            }
            // Kind 19: logs that the last upload request was processed and tells the job host to
            // finish the job with its JobParameters.
            case 19: {
                UploadJobHandler jobServiceRef = (UploadJobHandler) this.receiver;
                MeasurementLog nLog = (MeasurementLog) this.payload;
                JobParameters params = (JobParameters) this.context;
                nLog.verbose.log("AppMeasurementJobService processed last upload request.");
                ((UploadJobHost) jobServiceRef.host).finishJob(params);
                return;
            }
            // Kind 20: sends the report, resets the limiter count to 0, then blocks the running
            // thread for a computed delay before returning.
            case 20: {
                ReportQueue queue = (ReportQueue) this.context;
                queue.sendReport((CrashReport) this.receiver, (TaskCompletionSource) this.payload);
                ((AtomicInteger) queue.limiter.count).set(0);
                // The delay is base raised to attemptStep(), times 60000 divided by ratePerMinute,
                // capped at 3600000 ms. With ratePerMinute 10, base 2 and step 3: 60000 / 10 =
                // 6000, 2^3 = 8, and 8 × 6000 = 48000 ms, logged as Delay for: 48.00 s.
                double baseInterval = 60000.0d / queue.ratePerMinute;
                double step = queue.attemptStep();
                double pow = Math.pow(queue.base, step);
                double delay = Math.min(3600000.0d, pow * baseInterval);
                Object[] values = new Object[1];
                values[0] = Double.valueOf(delay / 1000.0d);
                StringBuilder timing = new StringBuilder().append("Delay for: ").append(String.format(Locale.US, "%.2f", values)).append(" s for report: ");
                CrashReport report = (CrashReport) this.receiver;
                timing.append(report.reportId);
                String logMessage = timing.toString();
                // Level 3 is Log.DEBUG, so the message is written only when debug logging is
                // enabled for the FirebaseCrashlytics tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", logMessage, null);
                }
                // An interrupt only cuts the wait short; the branch then returns normally.
                try {
                    Thread.sleep((long) delay);
                } catch (InterruptedException e) {}
                return;
            }
            // Kind 21: handles one secure-storage method call and answers through the PluginResult
            // in payload.
            case 21: {
                // Failures after setup may wipe the stored data, depending on the options
                boolean resetOnError = false;
                String keyStr;
                try {
                    SecureStorageHandler plugin = (SecureStorageHandler) this.context;
                    SecureStorage secureStorage = plugin.storage;
                    PluginCall call = (PluginCall) this.receiver;
                    // The call's options are applied before initialize, and resetOnError is read
                    // only after it. A failure during initialize is therefore reported through
                    // logException without deleting any data.
                    secureStorage.options = (Map) ((Map) call.arguments).get("options");
                    secureStorage.initialize();
                    resetOnError = ((SecureStorageHandler) this.context).storage.shouldResetOnError();
                    // Each listed method answers once and returns. Any other method name is
                    // answered with notImplemented.
                    switch (((PluginCall) this.receiver).method) {
                        case "write":
                            keyStr = SecureStorageHandler.getKeyFromCall((SecureStorageHandler) this.context, (PluginCall) this.receiver);
                            String value = (String) ((Map) call.arguments).get("value");
                            // A missing or null value is answered as an error with the code null,
                            // and nothing is written.
                            if (value == null) {
                                ((PluginResult) this.payload).error("null", null, null);
                                return;
                            }
                            ((SecureStorageHandler) this.context).storage.write(keyStr, value);
                            ((PluginResult) this.payload).success(null);
                            return;
                        case "read":
                            keyStr = SecureStorageHandler.getKeyFromCall((SecureStorageHandler) this.context, (PluginCall) this.receiver);
                            SecureStorage storage = ((SecureStorageHandler) this.context).storage;
                            storage.ensureLoaded();
                            // A key that is not stored is answered with null rather than an error.
                            if (!((SharedPreferences) storage.preferences).contains(keyStr)) {
                                ((PluginResult) this.payload).success(null);
                                return;
                            }
                            storage.ensureLoaded();
                            String stored = ((SharedPreferences) storage.preferences).getString(keyStr, null);
                            Object result = stored;
                            // Without encrypted preferences, the stored string goes through
                            // decodeRawValue before it is returned. With them, it is returned as
                            // read.
                            if (!storage.usesEncryptedPreferences()) {
                                result = storage.decodeRawValue(stored);
                            }
                            ((PluginResult) this.payload).success(result);
                            return;
                        case "readAll":
                            ((PluginResult) this.payload).success(secureStorage.readAll());
                            return;
                        case "containsKey":
                            keyStr = SecureStorageHandler.getKeyFromCall((SecureStorageHandler) this.context, (PluginCall) this.receiver);
                            secureStorage.ensureLoaded();
                            boolean exists = ((SharedPreferences) secureStorage.preferences).contains(keyStr);
                            ((PluginResult) this.payload).success(exists);
                            return;
                        case "deleteAll":
                            ((SecureStorageHandler) this.context).storage.deleteAll();
                            ((PluginResult) this.payload).success(null);
                            return;
                        case "delete":
                            keyStr = SecureStorageHandler.getKeyFromCall((SecureStorageHandler) this.context, (PluginCall) this.receiver);
                            secureStorage.ensureLoaded();
                            SharedPreferences.Editor editor = ((SharedPreferences) secureStorage.preferences).edit();
                            editor.remove(keyStr);
                            // apply() writes the removal to disk in the background, so success may
                            // be sent before the change is persisted.
                            editor.apply();
                            ((PluginResult) this.payload).success(null);
                            return;
                        default:
                            ((PluginResult) this.payload).notImplemented();
                            return;
                    }
                } catch (FileNotFoundException e) {
                    // A missing file is logged and answered as an error, without a reset.
                    Log.i("Creating sharedPrefs", e.getLocalizedMessage());
                    // This handler must come before the general Exception one, because Java
                    // rejects a catch for a subclass placed after its superclass.
                    logException(e);
                    return;
                } catch (Exception e) {
                    // With resetOnError set, all stored data is deleted and the call is answered
                    // with success and a reset message instead of an error. If the deletion itself
                    // fails, that exception is reported instead.
                    if (resetOnError) {
                        try {
                            ((SecureStorageHandler) this.context).storage.deleteAll();
                            ((PluginResult) this.payload).success("Data has been reset");
                        } catch (Exception resetError) {
                            logException(resetError);
                        }
                    } else {
                        logException(e);
                    }
                    return;
                }
            }
            // Any kind outside 0 to 21 registers the entry in receiver with the registry in
            // context, then answers success with null.
            default:
                // The static lock serializes registrations across threads.
                synchronized (ServiceRegistry.LOCK) {
                    ServiceRegistry.register((ServiceRegistry) this.context, (ServiceEntry) this.receiver);
                }
                ((PluginResult) this.payload).success(null);
                return;
        }
    }
}
