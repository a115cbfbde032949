package fonts;

import android.graphics.Typeface;

/** Receives a loaded font. */
public interface FontCallback {
    /**
     * Receives the font once it has loaded.
     */
    void onTypefaceLoaded(Typeface typeface);
}
