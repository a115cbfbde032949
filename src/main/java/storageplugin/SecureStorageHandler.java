package storageplugin;

import android.content.Context;
import channel.PluginCall;
import java.util.Map;
import securestore.SecureStorage;

/** The secure storage plugin's call handler state: the store its calls work on. */
public class SecureStorageHandler {
    public final SecureStorage storage;

    public SecureStorageHandler(Context context) {
        this.storage = new SecureStorage(context);
    }

    /** The stored name of the call's "key" argument: the store's prefix, "_", the key. */
    public static String getKeyFromCall(SecureStorageHandler handler, PluginCall call) {
        // With prefix "secure" and key "a" this gives "secure_a". A missing "key" argument is
        // concatenated as "null".
        return handler.storage.keyPrefix + "_" + ((Map) call.arguments).get("key");
    }
}
