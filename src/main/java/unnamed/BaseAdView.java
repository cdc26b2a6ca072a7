package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The view of one native ad style: its layout (getLayoutId) and the parts of it the ad fills in (title, body,
 * icon, action button, ad tag, banner container). It keeps the ad it shows (setNativeDate) and the renderer of its
 * banner part (setRenderer, set up by applyCornerStyle).
 */
public abstract class BaseAdView {
    protected final Context context;
    protected final ViewGroup rootView;
    protected final View adView;
    protected AdContainer2<?> nativeData;
    protected BaseBannerRender renderer;

    public BaseAdView(Context context, ViewGroup view) {
        this.context = context;
        this.rootView = view;
        this.adView = view;
    }

    public View getView() {
        return adView;
    }

    public void setNativeDate(AdContainer2<?> nativeDate) {
        this.nativeData = nativeDate;
        if (renderer != null && nativeDate instanceof BannerAdData) {
            renderer.bindItem((BannerAdData<?>) nativeDate);
        }
    }

    public void setRenderer(BaseBannerRender renderer) {
        this.renderer = renderer;
    }

    public abstract ViewGroup getBannerContainer();

    public abstract void applyCornerStyle();

    public abstract int getLayoutId();

    public abstract View getActionButton();

    public abstract ImageView getAdTagView();

    public abstract TextView getSubtitleView();

    public abstract ImageView getIconView();

    public abstract View getRootView();

    public abstract TextView getTitleView();

    public abstract TextView getBodyView();
}
