/*
 * Tests kind 19 of StartupTask, which handles a file-picker result Intent through a
 * FilePickerDelegate and reports to a PluginResult. The pick helper stores either the success
 * value or a "code: message" error string in out. It flattens a success list into name=size
 * followed by contents for each file. Cases cover ClipData, a single data URI, a selectedItems
 * list, a directory tree URI and failing inputs.
 */
package app.measurement.init;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class FilePickerResultTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    Object out;

    /**
     * Writes the text into the activity's files directory and returns a file URI for it.
     */
    Uri file(String name, String text) throws Exception {
        File f = new File(activity.getFilesDir(), name);
        Files.write(f.toPath(), text.getBytes());
        return Uri.fromFile(f);
    }

    String pick(Intent intent, String type) {
        channel.PluginResult result = new channel.PluginResult() {
            public void success(Object r) { out = r; }
            public void error(String code, String message, Object d) { out = code + ": " + message; }
            public void notImplemented() { }
        };
        // out is reset so that a run which reports nothing returns null instead of a stale value.
        out = null;
        new StartupTask(intent, new filepicker.FilePickerDelegate(activity, result, type, 0, true), 19).run();
        // A non-list result is an error string or a directory path, returned as it is.
        if (!(out instanceof List)) {
            return (String) out;
        }
        String s = "";
        for (Object o : (List<?>) out) {
            Map<?, ?> m = (Map<?, ?>) o;
            // Each entry is read for name, size and bytes, so a 2-byte file holding ab gives
            // "a.txt=2ab ".
            s += m.get("name") + "=" + m.get("size") + new String((byte[]) m.get("bytes")) + " ";
        }
        return s;
    }

    @Test
    public void clipData() throws Exception {
        ClipData clip = ClipData.newRawUri("", file("a.txt", "ab"));
        clip.addItem(new ClipData.Item(file("b.txt", "cde")));
        Intent intent = new Intent();
        intent.setClipData(clip);
        assertEquals("a.txt=2ab b.txt=3cde ", pick(intent, "any"));
    }

    @Test
    public void singleUri() throws Exception {
        assertEquals("a.txt=2ab ", pick(new Intent().setData(file("a.txt", "ab")), "any"));
        // The first copy's path is kept. Picking a new a.txt with other content must not overwrite
        // it, so each pick gets its own copy.
        String first = (String) ((Map<?, ?>) ((List<?>) out).get(0)).get("path");
        pick(new Intent().setData(file("a.txt", "cde")), "any");
        assertEquals("ab", Files.readString(new File(first).toPath()));
    }

    @Test
    public void selectedItems() throws Exception {
        // The Bundle among the selected items is skipped, and only the URI is reported.
        ArrayList<Parcelable> items = new ArrayList<>(List.of(new Bundle(), file("c.txt", "x")));
        assertEquals("c.txt=1x ", pick(new Intent().putParcelableArrayListExtra("selectedItems", items), "any"));
    }

    @Test
    public void directoryPath() {
        Intent tree = new Intent().setData(DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Music/"));
        // With no mounted volume, the primary tree resolves to just the separator. After a mounted
        // volume at /storage/emulated/0 is added, the Music/ tree maps under it without the
        // trailing slash.
        assertEquals(File.separator, pick(tree, "dir"));
        shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "v", new File("/storage/emulated/0"), "d", android.os.Process.myUserHandle(), "mounted").build());
        assertEquals("/storage/emulated/0/Music", pick(tree, "dir"));
    }

    @Test
    public void errors() {
        // A null intent and an intent without data give the same unknown_activity error.
        String unknown = pick(null, "any");
        assertEquals("unknown_activity: Unknown activity error, please fill an issue.", unknown);
        assertEquals(unknown, pick(new Intent(), "any"));
        // A file URI to a missing file fails path lookup, and extras without data fail with the
        // bundle variant of the message.
        assertEquals("unknown_path: Failed to retrieve path.", pick(new Intent().setData(Uri.fromFile(new File("/none"))), "any"));
        assertEquals("unknown_path: Failed to retrieve path from bundle.", pick(new Intent().putExtra("k", 1), "any"));
    }
}
