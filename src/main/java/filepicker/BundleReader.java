/*
 * Reads the "selectedItems" list with the class-checked getParcelableArrayList overload. That
 * overload exists only from API 33, so callers must check the SDK level first.
 */
package filepicker;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/** Typed bundle reads (API 33+). */
public final class BundleReader {
    private BundleReader() {
    }

    public static ArrayList<Parcelable> getSelectedItems(Bundle bundle) {
        return bundle.getParcelableArrayList("selectedItems", Parcelable.class);
    }
}
