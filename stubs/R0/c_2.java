// Stand-in for a sample's crypto info (media codec).
package R0;

import android.media.MediaCodec;

public final class c_2 {
    /** The codec's crypto info. */
    public final MediaCodec.CryptoInfo i = new MediaCodec.CryptoInfo();
}
