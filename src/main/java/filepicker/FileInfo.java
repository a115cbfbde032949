package filepicker;

import android.net.Uri;

import java.util.HashMap;

/** A picked file: its local copy's path, display name, source uri, size and (if loaded) bytes. */
public class FileInfo {
    public final String path;
    public final String name;
    public final Uri uri;
    public final long size;
    public final byte[] bytes;

    public FileInfo(String path, String name, Uri uri, long size, byte[] bytes) {
        this.path = path;
        this.name = name;
        this.uri = uri;
        this.size = size;
        this.bytes = bytes;
    }

    /** The form sent over the channel. */
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("path", path);
        map.put("name", name);
        // A long, the size of the local copy in bytes.
        map.put("size", size);
        // Null unless the data was loaded into memory.
        map.put("bytes", bytes);
        // Throws NullPointerException when uri is null.
        map.put("identifier", uri.toString());
        return map;
    }
}
