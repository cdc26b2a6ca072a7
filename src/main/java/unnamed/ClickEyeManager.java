package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * The splash's "click eye": once a splash ad that offers it ends, its view stays on as a small window over the
 * page. attach keeps the ad, its view and the window's decor view; setReady marks the SDK's small view ready;
 * show puts the splash view back in the container and lets the caller show the SDK's small view (onReady);
 * dismiss takes it away.
 */
public class ClickEyeManager {

    /** Told when the small window is ready to be shown, and of its status. */
    public interface ClickEyeCallback {
        void onStatusChanged(int status);

        void onReady();
    }

    private static final ClickEyeManager INSTANCE = new ClickEyeManager();

    private CSJSplashAd splashAd;
    private WeakReference<View> splashView;
    private WeakReference<View> decorView;
    private boolean ready;
    private boolean showing;

    public static ClickEyeManager getInstance() {
        return INSTANCE;
    }

    public void attach(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = new WeakReference<>(splashView);
        this.decorView = new WeakReference<>(decorView);
        this.showing = false;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(View view, ViewGroup container, ClickEyeCallback callback) {
        if (!ready || view == null || container == null) {
            return;
        }
        ScreenUtils2.removeViewFromParent(view);
        container.addView(view);
        showing = true;
        if (callback != null) {
            callback.onReady();
        }
    }

    public void dismiss() {
        View view = splashView != null ? splashView.get() : null;
        ScreenUtils2.removeViewFromParent(view);
        splashAd = null;
        splashView = null;
        decorView = null;
        ready = false;
        showing = false;
    }
}
