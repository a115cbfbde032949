// Stand-in for a media codec input buffer queue (a codec device).
package n1;

import android.os.Bundle;

public interface b_2 {
    void queueInput(int index, int size, int flags, long presentationTimeUs);

    void queueSecureInput(int index, R0.c_2 cryptoInfo, long presentationTimeUs, int flags);

    void setParameters2(Bundle bundle);

    void flush();

    void shutdown();
}
