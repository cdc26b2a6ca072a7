/*
 * Binds layout_free_and_promotional to a close image, a rewards text and a video image under a
 * ConstraintLayout root. Both inflate overloads inflate the layout and delegate to bind. bind
 * fills the fields by id lookup and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutFreeAndPromotionalBinding implements ViewBinding {

    /**
     * Filled from the view with id freeRewardsClose, rewardsText from freeRewardsText and
     * videoImage from videoImageView. Field names differ from ids, so look up the layout by id,
     * not by field name.
     */
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView rewardsText;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView videoImage;

    private LayoutFreeAndPromotionalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage, @NonNull TextView rewardsText, @NonNull ImageView videoImage) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.rewardsText = rewardsText;
        this.videoImage = videoImage;
    }

    @NonNull
    public static LayoutFreeAndPromotionalBinding bind(@NonNull View rootView) {
        // Lookups run close image, rewards text, video image. i keeps the current id, so if
        // freeRewardsText is null the message names it and videoImageView is never looked up.
        int i = R.id.freeRewardsClose;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = R.id.freeRewardsText;
            TextView textView = (TextView) rootView.findViewById(i);
            if (textView != null) {
                i = R.id.videoImageView;
                ImageView imageView2 = (ImageView) rootView.findViewById(i);
                if (imageView2 != null) {
                    // The cast to ConstraintLayout happens only after all three children are
                    // found.
                    return new LayoutFreeAndPromotionalBinding((ConstraintLayout) rootView, imageView, textView, imageView2);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.emptyString("").concat(resourceName));
    }

    @NonNull
    public static LayoutFreeAndPromotionalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFreeAndPromotionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id comes from com.dalritro.pipi.wallpaper.R while the view ids use the
        // imported R class. attachToRoot is false, so the returned view is this layout's root.
        View inflate = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_free_and_promotional, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
