package messaging;

import android.content.Context;
import com.google.android.gms.cloudmessaging.RemoteMessenger;
import com.google.android.gms.tasks.Task;

/** The app's single connection to the messaging service; request ids come from its counter. */
public class MessengerClient {
    private static MessengerClient instance;

    public final RemoteMessenger service = new RemoteMessenger();
    /** Next request id; callers take and increment it while holding this client's lock. */
    public int nextRequestId;

    public static synchronized MessengerClient getInstance(Context context) {
        // The context is not used. Only the first call creates the client, and the class lock
        // makes that happen once.
        if (instance == null) {
            instance = new MessengerClient();
        }
        return instance;
    }

    /** Sends the request; the task completes with the service's reply. */
    public Task send(MessageRequest request) {
        // Ids are not assigned here; callers take nextRequestId under this client's lock before
        // building the request.
        return service.handle(request);
    }
}
