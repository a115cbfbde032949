// Stand-in for Google's messaging service at the other end of the messenger binding.
package com.google.android.gms.cloudmessaging;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import messaging.MessageRequest;

public class RemoteMessenger {
    /** Every request received, in order. */
    public final List<MessageRequest> received = new CopyOnWriteArrayList<>();

    /** Records the request; the reply (an empty bundle) arrives later on the main looper. */
    public Task<Bundle> handle(MessageRequest request) {
        received.add(request);
        TaskCompletionSource<Bundle> reply = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> reply.setResult(new Bundle()));
        return reply.getTask();
    }
}
