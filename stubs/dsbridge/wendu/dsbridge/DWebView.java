// Stand-in for DSBridge's DWebView (wendu.dsbridge, served by no registry): a WebView with DSBridge's one-argument
// evaluateJavascript, which runs the script on the main thread and drops its result.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {
    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> super.evaluateJavascript(script, null));
        }
    }
}
