/*
 * Holds direct references to the views of the 22-1 simple dial widget layout: a background image
 * and six text views. This saves callers from repeated lookups. Both inflate overloads end in
 * bind. bind finds each child by id, stops at the first one that is absent, and throws with that
 * id's resource name. When every lookup succeeds it builds an instance whose fields are all final.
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

/** Simple 22-1 桌面控件 View-Binding。 */
public final class ViewWidgetDialSimple221Binding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given view to ConstraintLayout, so a layout with another
     * root type fails with a ClassCastException before any child lookup.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView backgroundImage;

    /**
     * The numbered text views come from ids tv3, tv6, tv9 and tv12. textDay and textWeekDay come
     * from tvDay and tvWeekDay.
     */
    @NonNull public final TextView textView3;

    @NonNull public final TextView textView6;

    @NonNull public final TextView textView9;

    @NonNull public final TextView textView12;

    @NonNull public final TextView textDay;

    @NonNull public final TextView textWeekDay;

    /**
     * Private, so instances come only from bind. The parameters take textView12 before textView3,
     * which matches the order bind finds them, not the field order.
     */
    private ViewWidgetDialSimple221Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage, @NonNull TextView textView12, @NonNull TextView textView3, @NonNull TextView textView6, @NonNull TextView textView9, @NonNull TextView textDay, @NonNull TextView textWeekDay) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.textView12 = textView12;
        this.textView3 = textView3;
        this.textView6 = textView6;
        this.textView9 = textView9;
        this.textDay = textDay;
        this.textWeekDay = textWeekDay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWidgetDialSimple221Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetDialSimple221Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_dial_simple_22_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetDialSimple221Binding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id that findViewById could
        // not find.
        int id;
        // Any missing view breaks out of this labelled block and skips the constructor. The return
        // inside runs only when all seven lookups succeed.
        missingId: {
            id = R.id.ivBg;
            ImageView ivBg = (ImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tv12;
            TextView tv12 = (TextView) rootView.findViewById(id);
            if (tv12 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = (TextView) rootView.findViewById(id);
            if (tv3 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tv6;
            TextView tv6 = (TextView) rootView.findViewById(id);
            if (tv6 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tv9;
            TextView tv9 = (TextView) rootView.findViewById(id);
            if (tv9 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvDay;
            TextView tvDay = (TextView) rootView.findViewById(id);
            if (tvDay == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvWeekDay;
            TextView tvWeekDay = (TextView) rootView.findViewById(id);
            if (tvWeekDay == null) {
                break missingId;
            }

            return new ViewWidgetDialSimple221Binding((ConstraintLayout) rootView, ivBg, tv12,
                    tv3, tv6, tv9, tvDay, tvWeekDay);
        }
        // If tv6 is absent, for example, id still holds tv6's id, and getResourceName turns it
        // into its package:type/name form, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
