/*
 * Binds the layout_rv_icon_widget layout, whose root is a LinearLayout, exposing imgIcon, tvName
 * and contentLayout. bind looks up the two children by id, while contentLayout is the root itself,
 * so the layout needs only those two ids to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

/**
 * ICON组件
 */
public final class LayoutRvIconWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView imgIcon;

    /**
     * Same object as the root, so contentLayout and getRoot() return one view.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView tvName;

    private LayoutRvIconWidgetBinding(@NonNull LinearLayout rootLayout,
            @NonNull ImageView imgIcon, @NonNull LinearLayout contentLayout,
            @NonNull TextView tvName) {
        this.rootLayout = rootLayout;
        this.imgIcon = imgIcon;
        this.contentLayout = contentLayout;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRvIconWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRvIconWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id is fully qualified because the imported R here is com.dream.tmbz.R, which
        // supplies the view ids used in bind.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_rv_icon_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRvIconWidgetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            // No lookup or null check; this step can fail only with ClassCastException if the root
            // is not a LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            return new LayoutRvIconWidgetBinding((LinearLayout) rootView, imgIcon, contentLayout,
                    tvName);
        }
        // id holds imgIcon's or tvName's id, whichever lookup broke out; contentLayout can never
        // be the reported view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
