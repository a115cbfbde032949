/*
 * Tests a tag lookup that reads work rows and their tags and progress from SQLite and builds
 * WorkInfo objects from them. Rows are seeded with raw SQL through the core's database. The lookup
 * runs through AsyncTaskRunner on a separate thread, and its result is read back from the runner's
 * receiver as a Future. The cases cover tag filtering with joined tags and progress, a null tag,
 * and a call made on the test's own thread, which must fail the future.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import workmodel.Constraints.ContentUriTrigger;
import workmodel.WorkInfo;
import workmodel.WorkState;
import workruntime.WorkManagerCore;

@RunWith(RobolectricTestRunner.class)
public class WorkInfoQueryTest {
    private final WorkManagerCore core = new WorkManagerCore(RuntimeEnvironment.getApplication());

    private void spec(String id, int state, String... tags) {
        SQLiteDatabase db = core.database.db;
        db.execSQL("INSERT INTO workspec (id, state, run_attempt_count, generation, output, content_uri_triggers)"
                + " VALUES (?, ?, 2, 3, ?, ?)", new Object[] {id, state, "k=v".getBytes(), "1 content://m/a".getBytes()});
        for (String tag : tags) {
            db.execSQL("INSERT INTO worktag VALUES (?, ?)", new Object[] {tag, id});
        }
    }

    private List<WorkInfo> query(String tag) throws Exception {
        // The runner goes on a new thread and is joined before the future is read, because a run
        // on the test thread fails, as the last test shows. After join the future is already
        // complete, so get() returns at once.
        AsyncTaskRunner runner = new AsyncTaskRunner(core, tag);
        Thread thread = new Thread(runner);
        thread.start();
        thread.join();
        return (List<WorkInfo>) ((Future) runner.receiver).get();
    }

    @Test
    public void tagQueryReturnsTaggedWorksWithTagsAndProgress() throws Exception {
        spec("a", 1, "t", "x");
        spec("b", 2, "t");
        spec("c", 0, "other");
        // Progress is stored only for a, so b must report an empty progress map rather than null.
        core.database.db.execSQL("INSERT INTO workprogress VALUES ('a', ?)", new Object[] {"pct=50".getBytes()});

        List<WorkInfo> infos = query("t");

        // Spec c has only the tag "other", so only a and b match, and the checks expect a before
        // b.
        assertEquals(2, infos.size());
        WorkInfo a = infos.get(0);
        assertEquals("a", a.id);
        // Seeded state integers map to WorkState: 1 gives RUNNING here and 2 gives SUCCEEDED for
        // b.
        assertEquals(WorkState.RUNNING, a.state);
        assertEquals(Set.of("t", "x"), a.tags);
        assertEquals("50", a.progress.values.get("pct"));
        assertEquals("v", a.output.values.get("k"));
        assertEquals(2, a.runAttemptCount);
        assertEquals(3, a.generation);
        // The trigger blob must parse into one trigger for that URI, with its boolean flag true.
        assertEquals(Set.of(new ContentUriTrigger(Uri.parse("content://m/a"), true)), a.constraints.contentUriTriggers);
        WorkInfo b = infos.get(1);
        assertEquals("b", b.id);
        assertEquals(WorkState.SUCCEEDED, b.state);
        assertEquals(Set.of("t"), b.tags);
        assertTrue(b.progress.values.isEmpty());
    }

    @Test
    public void nullTagGivesEmptyList() throws Exception {
        spec("a", 0, "t");
        // Spec a exists with tag t, so the empty list comes from the null tag and not from an
        // empty table.
        assertTrue(query(null).isEmpty());
    }

    @Test
    public void mainThreadQueryFailsTheFuture() throws Exception {
        AsyncTaskRunner runner = new AsyncTaskRunner(core, "t");
        // Calling run() directly runs it on the Robolectric main thread. The failure does not
        // throw from run(); it shows up as an ExecutionException wrapping IllegalStateException.
        runner.run();
        try {
            ((Future) runner.receiver).get();
            throw new AssertionError("no failure");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
    }
}
