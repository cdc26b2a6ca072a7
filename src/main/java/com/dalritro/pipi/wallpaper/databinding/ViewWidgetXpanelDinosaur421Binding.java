/*
 * Gives typed access to the twenty-five child views of the view_widget_xpanel_dinosaur_42_1
 * layout: battery and storage containers, a background image, a circular storage progress bar,
 * icons, titles and value texts for bluetooth, brightness, cellular and wifi, battery, step and
 * storage texts, and WidgetTextClock views for date, time and week day. inflate builds the tree
 * and passes its ConstraintLayout root to bind. bind looks up each child by id in a fixed order
 * and hands all of them to the private constructor. bind either returns a binding with every field
 * non-null or throws naming the first id it could not find.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetTextClock;

import unnamed.StringDecoder;

/**
 * <p>
 * 描述：view_widget_xpanel_dinosaur_42_1 对应的数据绑定
 * 该类用来管理控件和数据的绑定，
 * </p>
 */
public final class ViewWidgetXpanelDinosaur421Binding implements ViewBinding {
    /**
     * Root of the tree, returned by getRoot as a ConstraintLayout to satisfy ViewBinding.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    
    /**
     * Two nested ConstraintLayouts, found under clBattery and clStorage. They are bound as whole
     * containers, and the views they hold are looked up separately from the root.
     */
    @NonNull
    public final ConstraintLayout batteryLayout;
    
    @NonNull
    public final ConstraintLayout storageLayout;
    
    @NonNull
    public final ImageView batteryIcon;
    
    @NonNull
    public final ImageView bgImage;
    
    /**
     * Bluetooth, brightness, cellular and wifi each get an icon here plus a title and a value
     * TextView below. Battery has only an icon and a value text, with no title.
     */
    @NonNull
    public final ImageView bluetoothIcon;
    
    @NonNull
    public final ImageView brightnessIcon;
    
    @NonNull
    public final ImageView cellularIcon;
    
    @NonNull
    public final ImageView wifiIcon;
    
    /**
     * Circular progress view from the circularprogressbar library, found under pbStorage. bind
     * assigns the lookup to this type, so the layout must declare that class under the id or the
     * assignment throws ClassCastException.
     */
    @NonNull
    public final CircularProgressBar storageProgress;
    
    @NonNull
    public final TextView batteryText;
    
    @NonNull
    public final TextView bluetoothText;
    
    /**
     * Title views come in pairs with a value view for the same feature: for bluetooth,
     * tvBluetoothTitle pairs with tvBluetooth.
     */
    @NonNull
    public final TextView bluetoothTitle;
    
    @NonNull
    public final TextView brightnessText;
    
    @NonNull
    public final TextView brightnessTitle;
    
    @NonNull
    public final TextView cellularText;
    
    @NonNull
    public final TextView cellularTitle;
    
    /**
     * Date, time and week-day fields are typed WidgetTextClock rather than TextView, and the views
     * under tvDate, tvTime and tvWeekDay must be of that class for bind to succeed.
     */
    @NonNull
    public final WidgetTextClock dateText;
    
    /**
     * Storage is described by three required text views, found under tvLastStorage, tvStorage and
     * tvTotalStorage, next to the storage progress bar.
     */
    @NonNull
    public final TextView lastStorageText;
    
    @NonNull
    public final TextView stepText;
    
    @NonNull
    public final TextView storageText;
    
    @NonNull
    public final WidgetTextClock timeText;
    
    @NonNull
    public final TextView totalStorageText;
    
    @NonNull
    public final WidgetTextClock weekDayText;
    
    @NonNull
    public final TextView wifiText;
    
    @NonNull
    public final TextView wifiTitle;
    
    /**
     * Private, so every instance comes from bind with all twenty-six views non-null. Parameters
     * are positional and many share a type; bind must pass them in exactly this order, because
     * swapping two TextViews would compile and silently bind the wrong views.
     */
    private ViewWidgetXpanelDinosaur421Binding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout batteryLayout, @NonNull ConstraintLayout storageLayout, @NonNull ImageView batteryIcon, @NonNull ImageView bgImage, @NonNull ImageView bluetoothIcon, @NonNull ImageView brightnessIcon, @NonNull ImageView cellularIcon, @NonNull ImageView wifiIcon, @NonNull CircularProgressBar storageProgress, @NonNull TextView batteryText, @NonNull TextView bluetoothText, @NonNull TextView bluetoothTitle, @NonNull TextView brightnessText, @NonNull TextView brightnessTitle, @NonNull TextView cellularText, @NonNull TextView cellularTitle, @NonNull WidgetTextClock dateText, @NonNull TextView lastStorageText, @NonNull TextView stepText, @NonNull TextView storageText, @NonNull WidgetTextClock timeText, @NonNull TextView totalStorageText, @NonNull WidgetTextClock weekDayText, @NonNull TextView wifiText, @NonNull TextView wifiTitle) {
        this.rootLayout = rootLayout;
        this.batteryLayout = batteryLayout;
        this.storageLayout = storageLayout;
        this.batteryIcon = batteryIcon;
        this.bgImage = bgImage;
        this.bluetoothIcon = bluetoothIcon;
        this.brightnessIcon = brightnessIcon;
        this.cellularIcon = cellularIcon;
        this.wifiIcon = wifiIcon;
        this.storageProgress = storageProgress;
        this.batteryText = batteryText;
        this.bluetoothText = bluetoothText;
        this.bluetoothTitle = bluetoothTitle;
        this.brightnessText = brightnessText;
        this.brightnessTitle = brightnessTitle;
        this.cellularText = cellularText;
        this.cellularTitle = cellularTitle;
        this.dateText = dateText;
        this.lastStorageText = lastStorageText;
        this.stepText = stepText;
        this.storageText = storageText;
        this.timeText = timeText;
        this.totalStorageText = totalStorageText;
        this.weekDayText = weekDayText;
        this.wifiText = wifiText;
        this.wifiTitle = wifiTitle;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    
    @NonNull
    public static ViewWidgetXpanelDinosaur421Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static ViewWidgetXpanelDinosaur421Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_widget_xpanel_dinosaur_42_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ViewWidgetXpanelDinosaur421Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Ids are looked up roughly in alphabetical order of their names, and id is set before
        // each search so a break leaves it naming the failed view. If both tvStep and tvWifi are
        // missing, the lookups stop at tvStep, id keeps that value, and tvWifi is never checked or
        // reported.
        missingId: {
            id = R.id.clBattery;
            ConstraintLayout batteryLayout = rootView.findViewById(id);
            if (batteryLayout == null) {
                break missingId;
            }
            
            id = R.id.clStorage;
            ConstraintLayout storageLayout = rootView.findViewById(id);
            if (storageLayout == null) {
                break missingId;
            }
            
            id = R.id.ivBattery;
            ImageView batteryIcon = rootView.findViewById(id);
            if (batteryIcon == null) {
                break missingId;
            }
            
            // The ids for ivBg, tvBattery, tvDate and tvTime are read from com.dream.tmbz.R, while
            // the rest come from the imported R. Each must hold the id the layout actually
            // assigns, or the lookup returns null and bind throws.
            id = com.dream.tmbz.R.id.ivBg;
            ImageView bgImage = rootView.findViewById(id);
            if (bgImage == null) {
                break missingId;
            }
            
            id = R.id.ivBluetooth;
            ImageView bluetoothIcon = rootView.findViewById(id);
            if (bluetoothIcon == null) {
                break missingId;
            }
            
            id = R.id.ivBrightness;
            ImageView brightnessIcon = rootView.findViewById(id);
            if (brightnessIcon == null) {
                break missingId;
            }
            
            id = R.id.ivCellular;
            ImageView cellularIcon = rootView.findViewById(id);
            if (cellularIcon == null) {
                break missingId;
            }
            
            id = R.id.ivWifi;
            ImageView wifiIcon = rootView.findViewById(id);
            if (wifiIcon == null) {
                break missingId;
            }
            
            id = R.id.pbStorage;
            CircularProgressBar storageProgress = rootView.findViewById(id);
            if (storageProgress == null) {
                break missingId;
            }
            
            id = com.dream.tmbz.R.id.tvBattery;
            TextView batteryText = rootView.findViewById(id);
            if (batteryText == null) {
                break missingId;
            }
            
            id = R.id.tvBluetooth;
            TextView bluetoothText = rootView.findViewById(id);
            if (bluetoothText == null) {
                break missingId;
            }
            
            id = R.id.tvBluetoothTitle;
            TextView bluetoothTitle = rootView.findViewById(id);
            if (bluetoothTitle == null) {
                break missingId;
            }
            
            id = R.id.tvBrightness;
            TextView brightnessText = rootView.findViewById(id);
            if (brightnessText == null) {
                break missingId;
            }
            
            id = R.id.tvBrightnessTitle;
            TextView brightnessTitle = rootView.findViewById(id);
            if (brightnessTitle == null) {
                break missingId;
            }
            
            id = R.id.tvCellular;
            TextView cellularText = rootView.findViewById(id);
            if (cellularText == null) {
                break missingId;
            }
            
            id = R.id.tvCellularTitle;
            TextView cellularTitle = rootView.findViewById(id);
            if (cellularTitle == null) {
                break missingId;
            }
            
            id = com.dream.tmbz.R.id.tvDate;
            WidgetTextClock dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }
            
            id = R.id.tvLastStorage;
            TextView lastStorageText = rootView.findViewById(id);
            if (lastStorageText == null) {
                break missingId;
            }
            
            id = R.id.tvStep;
            TextView stepText = rootView.findViewById(id);
            if (stepText == null) {
                break missingId;
            }
            
            id = R.id.tvStorage;
            TextView storageText = rootView.findViewById(id);
            if (storageText == null) {
                break missingId;
            }
            
            id = com.dream.tmbz.R.id.tvTime;
            WidgetTextClock timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }
            
            id = R.id.tvTotalStorage;
            TextView totalStorageText = rootView.findViewById(id);
            if (totalStorageText == null) {
                break missingId;
            }
            
            id = R.id.tvWeekDay;
            WidgetTextClock weekDayText = rootView.findViewById(id);
            if (weekDayText == null) {
                break missingId;
            }
            
            id = R.id.tvWifi;
            TextView wifiText = rootView.findViewById(id);
            if (wifiText == null) {
                break missingId;
            }
            
            id = R.id.tvWifiTitle;
            TextView wifiTitle = rootView.findViewById(id);
            if (wifiTitle == null) {
                break missingId;
            }
            
            // Reached only when all twenty-five lookups returned a view. The arguments follow the
            // constructor's parameter order one for one.
            return new ViewWidgetXpanelDinosaur421Binding((ConstraintLayout) rootView, batteryLayout,
                    storageLayout, batteryIcon, bgImage, bluetoothIcon, brightnessIcon, cellularIcon,
                    wifiIcon, storageProgress, batteryText, bluetoothText, bluetoothTitle,
                    brightnessText, brightnessTitle, cellularText, cellularTitle, dateText,
                    lastStorageText, stepText, storageText, timeText, totalStorageText, weekDayText,
                    wifiText, wifiTitle);
        }
        // getResourceName turns the failed id into its package:type/entry name, and throws
        // Resources.NotFoundException itself if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException marks a layout that lacks a required view. Its message ends with
        // that resource name, so the report points at the exact id.
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
