/*
 * Holds typed references to the two images and two text views of a battery widget layout. inflate
 * builds the layout and hands its root to bind. bind looks up each child by id and constructs the
 * binding only when all four are found. Otherwise it throws a NullPointerException naming the
 * first missing id. All fields are final and are set once by the private constructor.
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
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ViewWidgetMlikTeaBearBattery22Binding implements ViewBinding {

    /**
     * This is the same view that was passed to bind, cast to FrameLayout, so bind throws
     * ClassCastException for a root of any other type.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvBattery;

    @NonNull
    public final TextView tvPre;

    private ViewWidgetMlikTeaBearBattery22Binding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivBg, @NonNull ImageView ivStatus, @NonNull TextView tvBattery,
            @NonNull TextView tvPre) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivStatus = ivStatus;
        this.tvBattery = tvBattery;
        this.tvPre = tvPre;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWidgetMlikTeaBearBattery22Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetMlikTeaBearBattery22Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params suited to it, while false leaves
        // attaching to the explicit addView below. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_mlik_tea_bear_battery_22, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetMlikTeaBearBattery22Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in field order, so if both ivBg and tvPre are absent the exception names
            // ivBg.
            id = R.id.ivBg;
            ImageView ivBg = rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.ivStatus;
            ImageView ivStatus = rootView.findViewById(id);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.tvBattery;
            TextView tvBattery = rootView.findViewById(id);
            if (tvBattery == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvPre;
            TextView tvPre = rootView.findViewById(id);
            if (tvPre == null) {
                break missingId;
            }

            return new ViewWidgetMlikTeaBearBattery22Binding((FrameLayout) rootView, ivBg, ivStatus,
                    tvBattery, tvPre);
        }
        // getResourceName returns the full name, such as package:id/tvPre, and it becomes the end
        // of the exception message. An id unknown to these resources makes it throw
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
