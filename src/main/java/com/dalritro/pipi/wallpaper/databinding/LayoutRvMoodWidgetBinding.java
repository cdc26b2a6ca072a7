/*
 * Binds the layout_rv_mood_widget layout when only its RelativeLayout root is needed; no child
 * views are looked up, so inflate and bind just wrap the root.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutRvMoodWidgetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    private LayoutRvMoodWidgetBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRvMoodWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRvMoodWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind sees the root before any attach; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_rv_mood_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRvMoodWidgetBinding bind(@NonNull View rootView) {
        // Apart from the cast, the only failure: a null root throws NullPointerException here,
        // before the RelativeLayout cast would see it.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.emptyString(""));
        }

        return new LayoutRvMoodWidgetBinding((RelativeLayout) rootView);
    }
}
