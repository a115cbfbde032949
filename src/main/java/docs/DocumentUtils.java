/*
 * Copies documents picked by the user out of their content providers into the app cache and wraps
 * them as FileInfo. It also re-encodes images as JPEG, reads a storage volume's path by
 * reflection, and unwraps completed futures. The readers close their streams with
 * try-with-resources. They turn IO or runtime failures into a log line plus a fallback result, a
 * null FileInfo or the original uri, instead of throwing.
 */
package docs;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import filepicker.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Reads picked documents through the ContentResolver into the app's cache. */
public final class DocumentUtils {
    private static final String TAG = "FilePickerUtils";

    private DocumentUtils() {
    }

    /** Display name from the provider, else the uri's last path segment. */
    public static String getFileName(Activity activity, Uri uri) {
        // The projection asks only for the display name, so it is column 0. A provider that throws
        // or returns no row leads to the uri fallback below.
        try (Cursor c = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "No display name for " + uri, e);
        }
        return uri.getLastPathSegment();
    }

    /** Copies the document to a folder of its own under cache/file_picker; null if it can't be read. */
    public static FileInfo getFileInfo(Activity activity, Uri uri, boolean withData) {
        String name = getFileName(activity, uri);
        // When neither the provider nor the uri gives a name, the current time in milliseconds
        // becomes the file name.
        if (name == null) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File dir = new File(activity.getCacheDir(), "file_picker");
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            dir.mkdirs();
            // A new temp directory per call stops two documents with the same display name from
            // overwriting each other.
            File file = new File(Files.createTempDirectory(dir.toPath(), null).toFile(), name);
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The bytes are re-read from the copy, so size and data describe the same file. With
            // withData false, bytes stays null.
            byte[] bytes = withData ? Files.readAllBytes(file.toPath()) : null;
            return new FileInfo(file.getPath(), name, uri, file.length(), bytes);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Failed to read " + uri, e);
            return null;
        }
    }

    /** JPEG copy of the image at the given quality (0-100); the original uri if it can't be decoded. */
    public static Uri compressImage(Uri uri, int quality, Context context) {
        File out = new File(context.getCacheDir(), "IMG_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
                OutputStream os = new FileOutputStream(out)) {
            // decodeStream returns null for data it cannot decode. The NullPointerException that
            // compress then throws is caught below, and the caller gets the original uri back.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            return Uri.fromFile(out);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Failed to compress " + uri, e);
            // The partial output is removed, so a failed compression leaves no file behind.
            out.delete();
            return uri;
        }
    }

    /** Mount path of a StorageVolume: getDirectory() from API 30, getPath() before. */
    public static String getVolumePath(Class<?> volumeClass, Object volume) throws ReflectiveOperationException {
        try {
            // getDirectory can return null, and that is passed on as a null path.
            File dir = (File) volumeClass.getMethod("getDirectory").invoke(volume);
            return dir == null ? null : dir.getPath();
        } catch (NoSuchMethodException e) {
            // Only a missing getDirectory method leads to the fallback; other reflection failures
            // reach the caller.
            return (String) volumeClass.getMethod("getPath").invoke(volume);
        }
    }

    /** Value of a future that must already be done, waiting through interrupts. */
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        // Failing fast here means get below returns the result without waiting for completion.
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done: " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    // The interrupt is remembered and restored in finally, so the caller's thread
                    // is still flagged as interrupted after the value is returned.
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
