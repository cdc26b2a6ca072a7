/*
 * Binds the activity_app_widget_select layout: inflate creates the view tree, and bind resolves
 * its five required children by id into final fields, with the root cast to ConstraintLayout. A
 * missing child makes bind throw, with a message ending in that view's resource name, so a
 * returned binding always has every field set.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ActivityAppWidgetSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ConstraintLayout label1;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so a binding is reached only through bind, after every argument has been checked
     * for null.
     */
    private ActivityAppWidgetSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView close,
            @NonNull FrameLayout flContainer,
            @NonNull ConstraintLayout label1,
            @NonNull TextView tvGuide,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.close = close;
        this.flContainer = flContainer;
        this.label1 = label1;
        this.tvGuide = tvGuide;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppWidgetSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppWidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView below so that bind gets the inflated root. When a
        // parent is given, it still supplies the root's layout params.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_app_widget_select, parent, false);
        // A true flag with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppWidgetSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still set to the missing view's id, which the code
        // after the block turns into a name.
        missingId: {
            id = R.id.close;
            ImageView close = (ImageView) rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.flContainer;
            FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label1;
            ConstraintLayout label1 = (ConstraintLayout) rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.tvGuide;
            TextView tvGuide = (TextView) rootView.findViewById(id);
            if (tvGuide == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root of another class throws
            // ClassCastException here instead of the missing-id exception.
            return new ActivityAppWidgetSelectBinding((ConstraintLayout) rootView, close, flContainer,
                    label1, tvGuide, tvTitle);
        }
        // Runs only after a break. For example, if tvGuide is absent, id equals its id and the
        // message ends in that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("")
                .concat(missingId));
    }
}
