/*
 * Binds layout_guest_mode_foot_view, whose ConstraintLayout root holds one TextView exposed as
 * getMoreText. bind finds it by id tvGetMore and throws a NullPointerException naming that id when
 * it is absent. The inflate overloads inflate the layout and delegate to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutGuestModeFootViewBinding implements ViewBinding {

    @NonNull
    public final TextView getMoreText;

    @NonNull
    private final ConstraintLayout rootView;

    private LayoutGuestModeFootViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView getMoreText) {
        this.rootView = rootView;
        this.getMoreText = getMoreText;
    }

    @NonNull
    public static LayoutGuestModeFootViewBinding bind(@NonNull View rootView) {
        // With a single lookup there is no running id variable; the same tvGetMore constant is
        // reused for the error message below.
        TextView textView = (TextView) rootView.findViewById(R.id.tvGetMore);
        if (textView != null) {
            // The root is cast to ConstraintLayout only once the text view is found, so a wrong
            // root type surfaces as ClassCastException here.
            return new LayoutGuestModeFootViewBinding((ConstraintLayout) rootView, textView);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.tvGetMore);
        throw new NullPointerException(StringDecoder.emptyString("").concat(resourceName));
    }

    @NonNull
    public static LayoutGuestModeFootViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutGuestModeFootViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, which keeps the returned view the layout root. parent must be
        // non-null if attachToParent is true, or addView throws NullPointerException.
        View inflate = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_guest_mode_foot_view, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
