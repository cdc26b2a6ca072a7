/*
 * Binds the 12-1 expression battery widget layout, whose root is a CardView holding two images.
 * The inflate overloads inflate the layout detached, optionally add it to a parent, and then call
 * bind. bind finds both images by id and throws, naming the resource, if either is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/** 壁纸控件 Expression Battery 12-1 的 View-Binding。 */
public final class ViewWidgetExpressionBattery121Binding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the incoming view to CardView.
     */
    @NonNull private final CardView rootView;

    /**
     * Found under id appBar1, not appBar.
     */
    @NonNull public final ImageView appBar;

    @NonNull public final ImageView backgroundImage;

    private ViewWidgetExpressionBattery121Binding(@NonNull CardView rootView, @NonNull ImageView appBar, @NonNull ImageView backgroundImage) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backgroundImage = backgroundImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWidgetExpressionBattery121Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetExpressionBattery121Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_widget_expression_battery_12_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetExpressionBattery121Binding bind(@NonNull View rootView) {
        int id;
        // Two lookups, appBar1 first and ivBg from the com.dream.tmbz R class second. A missing
        // view breaks out here with id still set to it.
        missingId: {
            id = R.id.appBar1;
            ImageView appBar = (ImageView) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.ivBg;
            ImageView ivBg = (ImageView) rootView.findViewById(id);
            if (ivBg == null) {
                break missingId;
            }

            return new ViewWidgetExpressionBattery121Binding((CardView) rootView, appBar, ivBg);
        }
        // The exception message ends with the full resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
