/*
 * Holds typed references to the status image and battery text of a power widget layout whose root
 * is a ConstraintLayout. inflate builds the layout and passes its root to bind. bind finds both
 * children by id and fails with a NullPointerException naming the first one that is absent.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewWidgetPandaPower221Binding implements ViewBinding {

    /**
     * This is the same view given to bind, cast to ConstraintLayout, so a root of another type
     * makes bind throw ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvBattery;

    private ViewWidgetPandaPower221Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivStatus, @NonNull TextView tvBattery) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.tvBattery = tvBattery;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWidgetPandaPower221Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetPandaPower221Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching yields layout params for that parent.
        // Attaching, when requested, needs a non-null parent.
        View root = inflater.inflate(R.layout.view_widget_panda_power_22_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetPandaPower221Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // ivStatus is checked first, so if both views are absent the error names ivStatus.
            id = R.id.ivStatus;
            ImageView ivStatus = rootView.findViewById(id);
            if (ivStatus == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvBattery;
            TextView tvBattery = rootView.findViewById(id);
            if (tvBattery == null) {
                break missingId;
            }

            return new ViewWidgetPandaPower221Binding((ConstraintLayout) rootView, ivStatus,
                    tvBattery);
        }
        // The full resource name, such as package:id/tvBattery, ends the exception message. An id
        // unknown to these resources throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
