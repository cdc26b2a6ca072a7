/*
 * Gives typed access to the views of the view_widget_xpanel_color_42_1 layout: a ConstraintLayout
 * root, a background image, and an icon with a text view for each of bluetooth, brightness,
 * cellular, step and wifi. The inflate overloads build the view tree and pass its root to bind.
 * bind looks up all eleven children by id once and hands them to the private constructor. A
 * binding exists only when every child was found; otherwise bind throws with the name of the first
 * missing id, so holders of a binding can use every field without null checks.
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

/**
 * <p>
 * 描述：view_widget_xpanel_color_42_1 对应的数据绑定
 * 该类用来管理控件和数据的绑定，
 * </p>
 */
public final class ViewWidgetXpanelColor421Binding implements ViewBinding {
    /**
     * Root of the tree, kept private and reached through getRoot, which meets the ViewBinding
     * contract with the narrower ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    
    @NonNull
    public final ImageView bgImage;
    
    /**
     * Icons and texts pair up by feature: bluetooth, brightness, cellular, step and wifi each have
     * one ImageView here and one TextView below, found by the matching iv and tv ids.
     */
    @NonNull
    public final ImageView bluetoothIcon;
    
    @NonNull
    public final ImageView brightnessIcon;
    
    @NonNull
    public final ImageView cellularIcon;
    
    @NonNull
    public final ImageView stepIcon;
    
    @NonNull
    public final ImageView wifiIcon;
    
    @NonNull
    public final TextView bluetoothText;
    
    @NonNull
    public final TextView brightnessText;
    
    @NonNull
    public final TextView cellularText;
    
    @NonNull
    public final TextView stepText;
    
    @NonNull
    public final TextView wifiText;
    
    /**
     * Private, so instances come only from bind, where every argument is a non-null view from the
     * same tree. Arguments are positional and many share a type, so the call in bind must keep
     * this exact order; a swap would still compile.
     */
    private ViewWidgetXpanelColor421Binding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView bgImage, @NonNull ImageView bluetoothIcon, @NonNull ImageView brightnessIcon, @NonNull ImageView cellularIcon, @NonNull ImageView stepIcon, @NonNull ImageView wifiIcon, @NonNull TextView bluetoothText, @NonNull TextView brightnessText, @NonNull TextView cellularText, @NonNull TextView stepText, @NonNull TextView wifiText) {
        this.rootLayout = rootLayout;
        this.bgImage = bgImage;
        this.bluetoothIcon = bluetoothIcon;
        this.brightnessIcon = brightnessIcon;
        this.cellularIcon = cellularIcon;
        this.stepIcon = stepIcon;
        this.wifiIcon = wifiIcon;
        this.bluetoothText = bluetoothText;
        this.brightnessText = brightnessText;
        this.cellularText = cellularText;
        this.stepText = stepText;
        this.wifiText = wifiText;
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
    
    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static ViewWidgetXpanelColor421Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent is passed to the inflater only so the root gets layout params for that container,
     * with attach always false. The root is then added by hand when attachToParent is true, and
     * parent must be non-null in that case because addView is called on it.
     */
    @NonNull
    public static ViewWidgetXpanelColor421Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_xpanel_color_42_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    /**
     * rootView must be the layout's ConstraintLayout root, because it is cast for the root field;
     * any other view type ends in a ClassCastException. Children are searched in rootView and its
     * descendants.
     */
    @NonNull
    public static ViewWidgetXpanelColor421Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that failed
        // and skips the rest. For example, if ivCellular is absent, the bg, bluetooth and
        // brightness lookups succeed, the fourth breaks, and id stays the cellular icon id; only
        // that first missing view is reported.
        missingId: {
            id = R.id.ivBg;
            ImageView bgImage = rootView.findViewById(id);
            if (bgImage == null) {
                break missingId;
            }
            
            id = com.dalritro.pipi.wallpaper.R.id.ivBluetooth;
            ImageView bluetoothIcon = rootView.findViewById(id);
            if (bluetoothIcon == null) {
                break missingId;
            }
            
            id = com.dalritro.pipi.wallpaper.R.id.ivBrightness;
            ImageView brightnessIcon = rootView.findViewById(id);
            if (brightnessIcon == null) {
                break missingId;
            }
            
            id = com.dalritro.pipi.wallpaper.R.id.ivCellular;
            ImageView cellularIcon = rootView.findViewById(id);
            if (cellularIcon == null) {
                break missingId;
            }
            
            id = com.dalritro.pipi.wallpaper.R.id.ivStep;
            ImageView stepIcon = rootView.findViewById(id);
            if (stepIcon == null) {
                break missingId;
            }
            
            id = com.dalritro.pipi.wallpaper.R.id.ivWifi;
            ImageView wifiIcon = rootView.findViewById(id);
            if (wifiIcon == null) {
                break missingId;
            }
            
            id = com.dalritro.pipi.wallpaper.R.id.tvBluetooth;
            TextView bluetoothText = rootView.findViewById(id);
            if (bluetoothText == null) {
                break missingId;
            }
            
            id = com.dalritro.pipi.wallpaper.R.id.tvBrightness;
            TextView brightnessText = rootView.findViewById(id);
            if (brightnessText == null) {
                break missingId;
            }
            
            id = com.dalritro.pipi.wallpaper.R.id.tvCellular;
            TextView cellularText = rootView.findViewById(id);
            if (cellularText == null) {
                break missingId;
            }
            
            id = com.dalritro.pipi.wallpaper.R.id.tvStep;
            TextView stepText = rootView.findViewById(id);
            if (stepText == null) {
                break missingId;
            }
            
            id = com.dalritro.pipi.wallpaper.R.id.tvWifi;
            TextView wifiText = rootView.findViewById(id);
            if (wifiText == null) {
                break missingId;
            }
            
            // Reached only after all eleven lookups returned a view.
            return new ViewWidgetXpanelColor421Binding((ConstraintLayout) rootView, bgImage,
                    bluetoothIcon, brightnessIcon, cellularIcon, stepIcon, wifiIcon, bluetoothText,
                    brightnessText, cellularText, stepText, wifiText);
        }
        // Turns the failed id into its full package:type/entry resource name; getResourceName
        // itself throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with that resource name, so the exception identifies which required
        // view the layout lacks.
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
