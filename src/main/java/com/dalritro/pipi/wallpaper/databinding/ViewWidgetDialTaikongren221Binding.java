/*
 * Binds the 22-1 dial widget layout that shows battery and storage. It keeps a container, a sector
 * progress bar and a text view for each of the two. The inflate overloads inflate the layout
 * detached and pass the root to bind. bind looks up the six children in a fixed order, throws at
 * the first absent one, and otherwise wraps them with the ConstraintLayout root.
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

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar;

import unnamed.StringDecoder;

/** TaiKongRen 22-1 桌面控件 View-Binding。 */
public final class ViewWidgetDialTaikongren221Binding implements ViewBinding {
    /**
     * Exposed through getRoot. It is the same view passed to bind, cast to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ConstraintLayout batteryLayout;

    @NonNull public final ConstraintLayout storageLayout;

    /**
     * Custom sector progress views from the app's widget package. bind casts them after
     * findViewById just like the platform views, so a view of another class under that id fails
     * the cast.
     */
    @NonNull public final SimpleSectorProgressBar batteryProgressBar;

    @NonNull public final SimpleSectorProgressBar storageProgressBar;

    @NonNull public final TextView batteryText;

    @NonNull public final TextView storageText;

    /**
     * Private; bind is the only caller, and it passes the views in the same order as these
     * parameters.
     */
    private ViewWidgetDialTaikongren221Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout batteryLayout, @NonNull ConstraintLayout storageLayout, @NonNull SimpleSectorProgressBar batteryProgressBar, @NonNull SimpleSectorProgressBar storageProgressBar, @NonNull TextView batteryText, @NonNull TextView storageText) {
        this.rootView = rootView;
        this.batteryLayout = batteryLayout;
        this.storageLayout = storageLayout;
        this.batteryProgressBar = batteryProgressBar;
        this.storageProgressBar = storageProgressBar;
        this.batteryText = batteryText;
        this.storageText = storageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWidgetDialTaikongren221Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetDialTaikongren221Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_widget_dial_taikongren_22_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetDialTaikongren221Binding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress so the error path can name the missing view.
        int id;
        // Each null result jumps past the return to the exception below; the object is built only
        // after all six lookups succeed.
        missingId: {
            id = R.id.clBattery;
            ConstraintLayout clBattery = (ConstraintLayout) rootView.findViewById(id);
            if (clBattery == null) {
                break missingId;
            }

            id = R.id.clStorage;
            ConstraintLayout clStorage = (ConstraintLayout) rootView.findViewById(id);
            if (clStorage == null) {
                break missingId;
            }

            // The pbBattery and tvBattery ids come from the com.dream.tmbz R class, while the
            // other four come from the imported app R class; all six go through the same
            // findViewById on the root.
            id = com.dream.tmbz.R.id.pbBattery;
            SimpleSectorProgressBar pbBattery = (SimpleSectorProgressBar) rootView.findViewById(id);
            if (pbBattery == null) {
                break missingId;
            }

            id = R.id.pbStorage;
            SimpleSectorProgressBar pbStorage = (SimpleSectorProgressBar) rootView.findViewById(id);
            if (pbStorage == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvBattery;
            TextView tvBattery = (TextView) rootView.findViewById(id);
            if (tvBattery == null) {
                break missingId;
            }

            id = R.id.tvStorage;
            TextView tvStorage = (TextView) rootView.findViewById(id);
            if (tvStorage == null) {
                break missingId;
            }

            return new ViewWidgetDialTaikongren221Binding((ConstraintLayout) rootView, clBattery,
                    clStorage, pbBattery, pbStorage, tvBattery, tvStorage);
        }
        // getResourceName gives the package:type/name string for the last id assigned, for example
        // the one for tvStorage if only that view is missing, and the exception message ends with
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
