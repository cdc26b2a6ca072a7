/*
 * Binds the 22-1 custom memorial-day widget layout: a background image, three text views, and a
 * content layout. The content layout is the root itself rather than a separate child. Both inflate
 * overloads inflate detached and pass the root to bind. bind looks up four children, throws with
 * the missing id's resource name at the first absent one, and otherwise builds the instance.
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

/** 自定义纪念日 22-1 桌面控件 View-Binding。 */
public final class ViewWidgetMemorialDayCustom221Binding implements ViewBinding {
    /**
     * Returned by getRoot, and holds the same object as contentLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView backgroundImage;

    /**
     * Never a child view; bind assigns the root here, so both references always point to one
     * ConstraintLayout.
     */
    @NonNull public final ConstraintLayout contentLayout;

    /**
     * Bound from tvDayNumber, memorialDayText from tvMemorialDay, and titleText from tvTitle.
     */
    @NonNull public final TextView dayNumberText;

    @NonNull public final TextView memorialDayText;

    @NonNull public final TextView titleText;

    /**
     * Private; bind passes the root twice, once as rootView and once as contentLayout.
     */
    private ViewWidgetMemorialDayCustom221Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView backgroundImage, @NonNull ConstraintLayout contentLayout, @NonNull TextView dayNumberText, @NonNull TextView memorialDayText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.contentLayout = contentLayout;
        this.dayNumberText = dayNumberText;
        this.memorialDayText = memorialDayText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWidgetMemorialDayCustom221Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetMemorialDayCustom221Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_memorial_day_custom_22_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetMemorialDayCustom221Binding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the error path can report it.
        int id;
        // Four lookups run in order, ivBg, tvDayNumber, tvMemorialDay and tvTitle, and any null
        // jumps to the throw below.
        missingId: {
            id = R.id.ivBg;
            ImageView ivBg = (ImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            // The root itself doubles as the content layout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // These two ids come from the app's R class, while ivBg and tvTitle come from the
            // imported com.dream.tmbz R class.
            id = com.dalritro.pipi.wallpaper.R.id.tvDayNumber;
            TextView tvDayNumber = (TextView) rootView.findViewById(id);
            if (tvDayNumber == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvMemorialDay;
            TextView tvMemorialDay = (TextView) rootView.findViewById(id);
            if (tvMemorialDay == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewWidgetMemorialDayCustom221Binding((ConstraintLayout) rootView, ivBg,
                    contentLayout, tvDayNumber, tvMemorialDay, tvTitle);
        }
        // For example, if tvTitle is absent, id holds its id, and the message ends with its
        // package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
