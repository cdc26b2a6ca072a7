package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Ties an ad view to the container it was put in: when the container leaves the window, the ad is released. */
public final class ViewAttachHelper {
    private ViewAttachHelper() {
    }

    public static void attachView(ViewGroup container, View adView, Runnable onDetached) {
        if (container == null || onDetached == null) {
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onDetached.run();
            }
        });
    }
}
