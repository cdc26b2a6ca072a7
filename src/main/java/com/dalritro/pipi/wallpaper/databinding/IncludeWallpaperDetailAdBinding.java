/*
 * Binds the two FrameLayout containers of the wallpaper-detail ad layout. Unlike the entry-style
 * bindings, its only inflate requires a parent, inflates the layout into that parent and then
 * binds the parent itself. As a result, getRoot returns the parent that was passed in. bind also
 * accepts any view whose subtree holds both containers.
 */
package com.dalritro.pipi.wallpaper.databinding;

import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class IncludeWallpaperDetailAdBinding implements ViewBinding {
@androidx.annotation.NonNull
private final android.view.View rootView;

@androidx.annotation.NonNull
public final android.widget.FrameLayout flDetailAd;

@androidx.annotation.NonNull
public final android.widget.FrameLayout flDetailVideoAd;

private IncludeWallpaperDetailAdBinding(@androidx.annotation.NonNull android.view.View rootView,
      @androidx.annotation.NonNull android.widget.FrameLayout flDetailAd,
      @androidx.annotation.NonNull android.widget.FrameLayout flDetailVideoAd) {
    this.rootView = rootView;
    this.flDetailAd = flDetailAd;
    this.flDetailVideoAd = flDetailVideoAd;
}

@Override
@androidx.annotation.NonNull
public android.view.View getRoot() {
    return rootView;
}

@androidx.annotation.NonNull
public static IncludeWallpaperDetailAdBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
@androidx.annotation.NonNull android.view.ViewGroup parent) {
    // Throws before inflation, because the layout is added into parent and parent then serves as
    // the binding's root.
    if (parent == null) {
        throw new NullPointerException(StringDecoder.decode(""));
    }
    // The two-argument inflate with a non-null root attaches the content to parent; its return
    // value is not kept because the lookups run on parent.
    inflater.inflate(R.layout.include_wallpaper_detail_ad, parent);
    return bind(parent);
}

@androidx.annotation.NonNull
public static IncludeWallpaperDetailAdBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Look up each child; the first one missing is reported by its resource name.
    int id;
    missingId: {
        id = R.id.flDetailAd;
        // The lookup reuses id, so the id reported on failure is always the one just searched.
        android.widget.FrameLayout flDetailAd = rootView.findViewById(id);
        if (flDetailAd == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.flDetailVideoAd;
        android.widget.FrameLayout flDetailVideoAd = rootView.findViewById(id);
        if (flDetailVideoAd == null) {
            break missingId;
        }

        // No cast is needed: the root is stored as the given View, so any view type works as long
        // as both containers are found.
        return new IncludeWallpaperDetailAdBinding(rootView, flDetailAd, flDetailVideoAd);
    }
    // Reached only when a lookup returns null; getResourceName gives the missing container's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
}
}
