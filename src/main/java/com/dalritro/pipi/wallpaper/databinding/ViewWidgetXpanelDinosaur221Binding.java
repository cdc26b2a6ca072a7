/*
 * Gives typed access to the views of the view_widget_xpanel_dinosaur_22_1 layout: a
 * ConstraintLayout root with a battery group (container, icon, text), a background image, a step
 * text and three WidgetTextClock views for date, time and week day. inflate builds the tree and
 * delegates to bind. bind resolves all eight children by id and passes them to the private
 * constructor. A missing child stops bind with an exception naming it, so a returned binding
 * always has every field set.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetTextClock;

import unnamed.StringDecoder;

/**
 * <p>
 * 描述：view_widget_xpanel_dinosaur_22_1 对应的数据绑定
 * 该类用来管理控件和数据的绑定，
 * </p>
 */
public final class ViewWidgetXpanelDinosaur221Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    
    /**
     * Nested ConstraintLayout found under clBattery; the battery icon and text are looked up
     * separately from the root.
     */
    @NonNull
    public final ConstraintLayout batteryLayout;
    
    /**
     * Date, time and week-day views are typed as WidgetTextClock. bind assigns each lookup to that
     * type, so a view of another class under those ids fails with a ClassCastException.
     */
    @NonNull
    public final WidgetTextClock dateText;
    
    @NonNull
    public final ImageView batteryIcon;
    
    @NonNull
    public final ImageView bgImage;
    
    @NonNull
    public final TextView batteryText;
    
    @NonNull
    public final TextView stepText;
    
    @NonNull
    public final WidgetTextClock timeText;
    
    @NonNull
    public final WidgetTextClock weekDayText;
    
    /**
     * Parameter order differs from field order. bind must pass arguments in exactly this order,
     * since several share a type and a swap would still compile.
     */
    private ViewWidgetXpanelDinosaur221Binding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout batteryLayout, @NonNull ImageView batteryIcon, @NonNull ImageView bgImage, @NonNull TextView batteryText, @NonNull WidgetTextClock dateText, @NonNull TextView stepText, @NonNull WidgetTextClock timeText, @NonNull WidgetTextClock weekDayText) {
        this.rootLayout = rootLayout;
        this.batteryLayout = batteryLayout;
        this.batteryIcon = batteryIcon;
        this.bgImage = bgImage;
        this.batteryText = batteryText;
        this.dateText = dateText;
        this.stepText = stepText;
        this.timeText = timeText;
        this.weekDayText = weekDayText;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static ViewWidgetXpanelDinosaur221Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ViewWidgetXpanelDinosaur221Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_widget_xpanel_dinosaur_22_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ViewWidgetXpanelDinosaur221Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups run in this fixed order, and the first null breaks out with id still holding the
        // failed id. For example, if tvDate and tvTime are both missing, the loop stops at tvDate
        // and only that name is reported.
        missingId: {
            id = R.id.clBattery;
            ConstraintLayout batteryLayout = rootView.findViewById(id);
            if (batteryLayout == null) {
                break missingId;
            }
            
            id = R.id.ivBattery;
            ImageView batteryIcon = rootView.findViewById(id);
            if (batteryIcon == null) {
                break missingId;
            }
            
            id = com.dream.tmbz.R.id.ivBg;
            ImageView bgImage = rootView.findViewById(id);
            if (bgImage == null) {
                break missingId;
            }
            
            id = com.dream.tmbz.R.id.tvBattery;
            TextView batteryText = rootView.findViewById(id);
            if (batteryText == null) {
                break missingId;
            }
            
            id = com.dream.tmbz.R.id.tvDate;
            WidgetTextClock dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }
            
            id = R.id.tvStep;
            TextView stepText = rootView.findViewById(id);
            if (stepText == null) {
                break missingId;
            }
            
            id = com.dream.tmbz.R.id.tvTime;
            WidgetTextClock timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }
            
            id = R.id.tvWeekDay;
            WidgetTextClock weekDayText = rootView.findViewById(id);
            if (weekDayText == null) {
                break missingId;
            }
            
            // Reached only when all eight lookups succeeded.
            return new ViewWidgetXpanelDinosaur221Binding((ConstraintLayout) rootView, batteryLayout,
                    batteryIcon, bgImage, batteryText, dateText, stepText, timeText, weekDayText);
        }
        // getResourceName converts the id to its package:type/entry name; the exception message
        // ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
