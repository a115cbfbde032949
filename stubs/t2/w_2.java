// Stand-in for the web message listener that the app registers on a web view.
package t2;

import android.net.Uri;
import android.webkit.WebView;
import u2.k_2;

public interface w_2 {
    void onPostMessage(WebView webView, n_2 message, Uri sourceOrigin, boolean isMainFrame, k_2 replyProxy);
}
