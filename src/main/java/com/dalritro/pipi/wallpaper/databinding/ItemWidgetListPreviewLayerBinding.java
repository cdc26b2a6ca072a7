/*
 * Binds the preview layer of a widget-list item: a FrameLayout root holding an image preview
 * container, a cover image, a live preview container and a WidgetScaleLayout. Both inflate
 * overloads delegate to bind, which checks the four children in a fixed order and wraps them with
 * the root in a final instance. Each lookup searches under the given root view. The first lookup
 * that returns null ends binding with a NullPointerException whose message carries that view's
 * resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.StringDecoder;

/**
 * 条目预览布局
 */
public final class ItemWidgetListPreviewLayerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout imagePreview;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final FrameLayout livePreview;

    @NonNull
    public final WidgetScaleLayout liveScaleLayout;

    /**
     * Only reached from bind, after every argument has passed its null check.
     */
    private ItemWidgetListPreviewLayerBinding(@NonNull FrameLayout rootLayout,
                                              @NonNull FrameLayout imagePreview, @NonNull ImageView coverImage,
                                              @NonNull FrameLayout livePreview,
                                              @NonNull WidgetScaleLayout liveScaleLayout) {
        this.rootLayout = rootLayout;
        this.imagePreview = imagePreview;
        this.coverImage = coverImage;
        this.livePreview = livePreview;
        this.liveScaleLayout = liveScaleLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWidgetListPreviewLayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, which also means nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetListPreviewLayerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent's layout params apply to
        // the root; the explicit addView then attaches it only when asked, which requires parent
        // to be non-null.
        View root = inflater.inflate(R.layout.item_widget_list_preview_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetListPreviewLayerBinding bind(@NonNull View rootView) {
        int id;
        // Each break skips the constructor call and falls through to the error path with id still
        // set to the lookup that failed; for example, a missing livePreview leaves id at
        // R.id.livePreview, and the liveScaleLayout check never runs.
        missingId:
        {
            id = R.id.imagePreview;
            FrameLayout imagePreview = rootView.findViewById(id);
            if (imagePreview == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.imgCover;
            ImageView coverImage = rootView.findViewById(id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.livePreview;
            FrameLayout livePreview = rootView.findViewById(id);
            if (livePreview == null) {
                break missingId;
            }

            id = R.id.liveScaleLayout;
            WidgetScaleLayout liveScaleLayout = rootView.findViewById(id);
            if (liveScaleLayout == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with a ClassCastException.
            return new ItemWidgetListPreviewLayerBinding((FrameLayout) rootView, imagePreview,
                    coverImage, livePreview, liveScaleLayout);
        }
        // Reached only through a break, so id names the missing view rather than any later one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
