/*
 * Binds layout_home_list_ad_custom_style, a RelativeLayout root holding close, tag and banner
 * images, title and description texts, and two FrameLayouts. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up seven ids in order and calls the private
 * constructor only when each is found; otherwise it throws a NullPointerException naming the first
 * missing id. The fields are final and set once, so a binding always refers to the views of one
 * inflated layout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutHomeListAdCustomStyleBinding implements ViewBinding {

    /**
     * Field names differ from the ids. The ids adClose, adDes, adTag, adTitle, flTag and
     * imgAdBanner fill adCloseImage, adDescText, adTagImage, adTitleText, tagContainer and
     * adBannerImage; adContainer matches its id.
     */
    @NonNull
    public final ImageView adBannerImage;

    @NonNull
    public final ImageView adCloseImage;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView adDescText;

    @NonNull
    public final ImageView adTagImage;

    @NonNull
    public final TextView adTitleText;

    @NonNull
    public final FrameLayout tagContainer;

    /**
     * Private and returned by getRoot with its RelativeLayout type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Parameter order is not field order: adBannerImage comes last, matching bind. Three
     * ImageViews, two TextViews and two FrameLayouts share types, so swapping two same-typed
     * arguments compiles yet binds the wrong view.
     */
    private LayoutHomeListAdCustomStyleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adCloseImage, @NonNull FrameLayout adContainer, @NonNull TextView adDescText, @NonNull ImageView adTagImage, @NonNull TextView adTitleText, @NonNull FrameLayout tagContainer, @NonNull ImageView adBannerImage) {
        this.rootView = rootView;
        this.adCloseImage = adCloseImage;
        this.adContainer = adContainer;
        this.adDescText = adDescText;
        this.adTagImage = adTagImage;
        this.adTitleText = adTitleText;
        this.tagContainer = tagContainer;
        this.adBannerImage = adBannerImage;
    }

    @NonNull
    public static LayoutHomeListAdCustomStyleBinding bind(@NonNull View rootView) {
        // adContainer's id comes from com.dream.tmbz.R and the others from this package's R. i
        // carries each id in turn, so if adTag is missing the message names adTag, and adTitle,
        // flTag and imgAdBanner are never searched.
        int i = R.id.adClose;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = com.dream.tmbz.R.id.adContainer;
            FrameLayout frameLayout = (FrameLayout) rootView.findViewById(i);
            if (frameLayout != null) {
                i = R.id.adDes;
                TextView textView = (TextView) rootView.findViewById(i);
                if (textView != null) {
                    i = R.id.adTag;
                    ImageView imageView2 = (ImageView) rootView.findViewById(i);
                    if (imageView2 != null) {
                        i = R.id.adTitle;
                        TextView textView2 = (TextView) rootView.findViewById(i);
                        if (textView2 != null) {
                            i = R.id.flTag;
                            FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(i);
                            if (frameLayout2 != null) {
                                i = R.id.imgAdBanner;
                                ImageView imageView3 = (ImageView) rootView.findViewById(i);
                                if (imageView3 != null) {
                                    // The root is cast to RelativeLayout only after all seven
                                    // lookups succeed; another root type throws ClassCastException
                                    // here.
                                    return new LayoutHomeListAdCustomStyleBinding((RelativeLayout) rootView, imageView, frameLayout, textView, imageView2, textView2, frameLayout2, imageView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id in i back into its package:type/entry name, which is
        // appended to the result of StringDecoder.emptyString for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.emptyString("").concat(resourceName));
    }

    @NonNull
    public static LayoutHomeListAdCustomStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root carries no container layout params until the caller attaches
        // it.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutHomeListAdCustomStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the RelativeLayout root itself, which bind
        // casts.
        View inflate = inflater.inflate(R.layout.layout_home_list_ad_custom_style, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; bind runs only after this add.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
