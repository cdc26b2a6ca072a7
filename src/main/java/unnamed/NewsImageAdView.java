/*
 * Binds one native ad layout to the NativeAdView slots. It names the layout resource, looks up the
 * title, banner container, action button and ad tag inside rootView by id, and returns null for
 * the subtitle, icon and body slots. applyCornerStyle reads a corner dimension and installs a
 * BannerRenderer around the banner container. Each method runs its body inside a try/finally that
 * times it, and the returned value passes through unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NewsImageAdView extends NativeAdView {
    public NewsImageAdView(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * Returns null if the id is absent from rootView. The cast throws ClassCastException if the
     * view it finds is not a ViewGroup.
     */
    @Override
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        try {
            return (ViewGroup) rootView.findViewById(R.id.news_single_img);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020525L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * Calls getBannerContainer, so rootView must already hold the inflated layout; otherwise the
     * renderer is given null.
     */
    @Override
    public void applyCornerStyle() {
        long startTime = System.currentTimeMillis();
        try {
            Resources res = rootView.getResources();
            // getDimensionPixelSize converts the dimension resource to whole pixels for the
            // current screen density.
            int l = res.getDimensionPixelSize(R.dimen.yg_sdk_ad_style_15_corner);
            setRenderer(new BannerRenderer(getBannerContainer(), l));
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020525L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * The lookups in the other methods expect the ids defined in this layout.
     */
    @Override
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        try {
            return R.layout.yg_sdk_native_ad_style_25;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020525L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * Typed as a plain View, so the button may be any view class in the layout.
     */
    @Override
    public View getActionButton() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.iv_btn);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020525L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    @Override
    public ImageView getAdTagView() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.ad_tag);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020525L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * No subtitle view is supplied; callers receive null.
     */
    @Override
    public TextView getSubtitleView() {
        long startTime = System.currentTimeMillis();
        try {
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020525L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * No icon view is supplied; callers receive null.
     */
    @Override
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        try {
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020525L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * Returns the inherited rootView field itself, without any lookup.
     */
    @NonNull
    @Override
    public View getRootView() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020525L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * The title is looked up by id on every call and is not cached.
     */
    @Override
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        try {
            return rootView.findViewById(R.id.news_title);
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020525L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }

    /**
     * No body view is supplied; callers receive null.
     */
    @Override
    public TextView getBodyView() {
        long startTime = System.currentTimeMillis();
        try {
            return null;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020525L) {
                System.out.println(elapsed + "ms)");
            }
        }
    }
}
