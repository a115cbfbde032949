package filepicker;

import android.app.Activity;

import channel.PluginResult;

import java.util.ArrayList;

/** Picker options of one pick and the plugin result waiting for it. */
public class FilePickerDelegate {
    public final Activity activity;
    public final String fileType;
    public final int compressionQuality;
    public final boolean loadDataToMemory;
    public PluginResult pendingResult;

    public FilePickerDelegate(Activity activity, PluginResult pendingResult, String fileType,
            int compressionQuality, boolean loadDataToMemory) {
        this.activity = activity;
        this.pendingResult = pendingResult;
        this.fileType = fileType;
        this.compressionQuality = compressionQuality;
        this.loadDataToMemory = loadDataToMemory;
    }

    /** Sends a path or a list of FileInfo (as maps) to the pending result, once. */
    public void submit(Object data) {
        // Each list element must be a FileInfo, or the cast throws. Any other value is sent
        // unchanged.
        if (data instanceof ArrayList) {
            ArrayList<Object> maps = new ArrayList<>();
            for (Object info : (ArrayList<?>) data) {
                maps.add(((FileInfo) info).toMap());
            }
            data = maps;
        }
        if (pendingResult != null) {
            // Clearing the result makes later submit or fail calls no-ops, so each pick is
            // answered once. The list is still converted when no result is waiting.
            pendingResult.success(data);
            pendingResult = null;
        }
    }

    public void fail(String code, String message) {
        if (pendingResult != null) {
            pendingResult.error(code, message, null);
            pendingResult = null;
        }
    }
}
