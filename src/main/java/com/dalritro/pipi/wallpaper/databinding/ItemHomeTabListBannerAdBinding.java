/*
 * Wraps the item_home_tab_list_banner_ad layout, whose root is itself a SuperFrameLayout. The
 * holder exposes that root twice, as the root view and as adContainer. No child lookups happen, so
 * bind only checks for null and casts.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.SuperFrameLayout;

import unnamed.StringDecoder;

public final class ItemHomeTabListBannerAdBinding implements ViewBinding {
    @NonNull
    private final SuperFrameLayout rootView;

    /**
     * This is the same object that getRoot returns, because the layout root itself serves as the
     * container.
     */
    @NonNull
    public final SuperFrameLayout adContainer;

    private ItemHomeTabListBannerAdBinding(@NonNull SuperFrameLayout rootView,
            @NonNull SuperFrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public SuperFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeTabListBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeTabListBannerAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. Attaching happens on the next lines and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_home_tab_list_banner_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeTabListBannerAdBinding bind(@NonNull View rootView) {
        // No child views are looked up, so a null root is the only missing-view case this method
        // checks.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.emptyString(""));
        }

        // One cast instance is passed for both fields. A root that is not a SuperFrameLayout
        // throws ClassCastException here.
        return new ItemHomeTabListBannerAdBinding((SuperFrameLayout) rootView,
                (SuperFrameLayout) rootView);
    }
}
