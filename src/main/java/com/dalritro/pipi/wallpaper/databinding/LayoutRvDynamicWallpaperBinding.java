/*
 * Gives typed access to the seven child views of the layout_rv_dynamic_wallpaper layout: four
 * ImageViews and three TextViews under a RelativeLayout root. inflate creates the tree and hands
 * it to bind, which looks each child up by id in declaration order and returns an instance only
 * when all seven exist. The fields are final, so an instance stays tied to the one tree it was
 * built from, and a new tree needs a new bind call.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 图文组件
 */
public final class LayoutRvDynamicWallpaperBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the passed view itself here, cast, rather than a looked-up
     * child.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final ImageView imgSet;

    @NonNull
    public final TextView tvBt;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvTitle;

    private LayoutRvDynamicWallpaperBinding(@NonNull RelativeLayout rootLayout,
            @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView img3,
            @NonNull ImageView imgSet, @NonNull TextView tvBt, @NonNull TextView tvInfo,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.imgSet = imgSet;
        this.tvBt = tvBt;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRvDynamicWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRvDynamicWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params during inflation; the root is
        // attached separately, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_rv_dynamic_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRvDynamicWallpaperBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img1;
            ImageView img1 = rootView.findViewById(id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = rootView.findViewById(id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img3;
            ImageView img3 = rootView.findViewById(id);
            if (img3 == null) {
                break missingId;
            }

            // imgSet, tvInfo and tvTitle take their ids from com.dream.tmbz.R while the others use
            // this package's R; whichever class supplies it, the id must exist in the inflated
            // tree or findViewById returns null and bind throws.
            id = com.dream.tmbz.R.id.imgSet;
            ImageView imgSet = rootView.findViewById(id);
            if (imgSet == null) {
                break missingId;
            }

            id = R.id.tvBt;
            TextView tvBt = rootView.findViewById(id);
            if (tvBt == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvInfo;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all lookups succeed, so a root of another
            // type fails with ClassCastException rather than the missing-view exception.
            return new LayoutRvDynamicWallpaperBinding((RelativeLayout) rootView, img1, img2, img3,
                    imgSet, tvBt, tvInfo, tvTitle);
        }
        // Reached only by a break; getResourceName turns the numeric id of the first missing child
        // into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
