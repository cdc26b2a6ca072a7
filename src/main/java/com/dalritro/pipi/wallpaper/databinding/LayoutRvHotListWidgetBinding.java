/*
 * Binds the layout_rv_hot_list_widget layout, exposing eleven child views as final fields: five
 * ImageViews, one LinearLayout and five TextViews, under a RelativeLayout root. inflate builds the
 * tree and delegates to bind, which resolves the children in the order they are declared and
 * constructs the binding only when none is missing. Callers therefore get either a fully populated
 * binding or a NullPointerException naming the first absent id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 热门壁纸
 */
public final class LayoutRvHotListWidgetBinding implements ViewBinding {
    /**
     * Not looked up: bind casts its argument and stores it here, so getRoot returns exactly the
     * view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView imgWallpaper1;

    @NonNull
    public final ImageView imgWallpaper2;

    @NonNull
    public final ImageView imgWallpaper3;

    @NonNull
    public final ImageView imgWallpaper4;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWallpaperSetNum1;

    @NonNull
    public final TextView tvWallpaperSetNum2;

    @NonNull
    public final TextView tvWallpaperSetNum3;

    @NonNull
    public final TextView tvWallpaperSetNum4;

    /**
     * Private, so bind is the only way in, and bind passes only references it has already checked
     * for null.
     */
    private LayoutRvHotListWidgetBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView img1, @NonNull ImageView imgWallpaper1,
            @NonNull ImageView imgWallpaper2, @NonNull ImageView imgWallpaper3,
            @NonNull ImageView imgWallpaper4, @NonNull LinearLayout llTitle,
            @NonNull TextView tvTitle, @NonNull TextView tvWallpaperSetNum1,
            @NonNull TextView tvWallpaperSetNum2, @NonNull TextView tvWallpaperSetNum3,
            @NonNull TextView tvWallpaperSetNum4) {
        this.rootLayout = rootLayout;
        this.img1 = img1;
        this.imgWallpaper1 = imgWallpaper1;
        this.imgWallpaper2 = imgWallpaper2;
        this.imgWallpaper3 = imgWallpaper3;
        this.imgWallpaper4 = imgWallpaper4;
        this.llTitle = llTitle;
        this.tvTitle = tvTitle;
        this.tvWallpaperSetNum1 = tvWallpaperSetNum1;
        this.tvWallpaperSetNum2 = tvWallpaperSetNum2;
        this.tvWallpaperSetNum3 = tvWallpaperSetNum3;
        this.tvWallpaperSetNum4 = tvWallpaperSetNum4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRvHotListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result is detached and its root has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRvHotListWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to inflate so the tree can be bound before it is added; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_rv_hot_list_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRvHotListWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup so that, on any break, id still holds the view
        // that was missing when the exception is built after the block.
        missingId: {
            id = R.id.img1;
            ImageView img1 = rootView.findViewById(id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.imgWallpaper1;
            ImageView imgWallpaper1 = rootView.findViewById(id);
            if (imgWallpaper1 == null) {
                break missingId;
            }

            id = R.id.imgWallpaper2;
            ImageView imgWallpaper2 = rootView.findViewById(id);
            if (imgWallpaper2 == null) {
                break missingId;
            }

            id = R.id.imgWallpaper3;
            ImageView imgWallpaper3 = rootView.findViewById(id);
            if (imgWallpaper3 == null) {
                break missingId;
            }

            id = R.id.imgWallpaper4;
            ImageView imgWallpaper4 = rootView.findViewById(id);
            if (imgWallpaper4 == null) {
                break missingId;
            }

            id = R.id.llTitle;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            // tvTitle's id comes from com.dream.tmbz.R while its neighbours use this package's R;
            // the lookup succeeds only if that id appears in this layout.
            id = com.dream.tmbz.R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The four tvWallpaperSetNum lookups follow the four imgWallpaper ones; if
            // imgWallpaper3 and tvWallpaperSetNum2 were both absent, only imgWallpaper3 would be
            // reported because its check runs first.
            id = R.id.tvWallpaperSetNum1;
            TextView tvWallpaperSetNum1 = rootView.findViewById(id);
            if (tvWallpaperSetNum1 == null) {
                break missingId;
            }

            id = R.id.tvWallpaperSetNum2;
            TextView tvWallpaperSetNum2 = rootView.findViewById(id);
            if (tvWallpaperSetNum2 == null) {
                break missingId;
            }

            id = R.id.tvWallpaperSetNum3;
            TextView tvWallpaperSetNum3 = rootView.findViewById(id);
            if (tvWallpaperSetNum3 == null) {
                break missingId;
            }

            id = R.id.tvWallpaperSetNum4;
            TextView tvWallpaperSetNum4 = rootView.findViewById(id);
            if (tvWallpaperSetNum4 == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; swapping two same-typed
            // views would still compile but bind the wrong fields.
            return new LayoutRvHotListWidgetBinding((RelativeLayout) rootView, img1, imgWallpaper1,
                    imgWallpaper2, imgWallpaper3, imgWallpaper4, llTitle, tvTitle,
                    tvWallpaperSetNum1, tvWallpaperSetNum2, tvWallpaperSetNum3, tvWallpaperSetNum4);
        }
        // Runs only after a break; the resource name of the failing id is appended to the
        // decoder's result to form the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
