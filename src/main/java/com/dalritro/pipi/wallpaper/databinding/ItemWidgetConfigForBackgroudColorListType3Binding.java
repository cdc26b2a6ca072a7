/*
 * Binds a color-list item layout that holds an ImageView and a TextView under a ConstraintLayout
 * root. Callers inflate through either overload or call bind on an existing view. bind resolves
 * imgPreView before tvColor and stops at the first absent child.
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

public final class ItemWidgetConfigForBackgroudColorListType3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgPreView;

    @NonNull
    public final TextView tvColor;

    private ItemWidgetConfigForBackgroudColorListType3Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgPreView, @NonNull TextView tvColor) {
        this.rootView = rootView;
        this.imgPreView = imgPreView;
        this.tvColor = tvColor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetConfigForBackgroudColorListType3Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetConfigForBackgroudColorListType3Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so this call returns the inflated item rather than the
        // parent, which is what bind needs. Adding the item to the parent afterwards keeps bind
        // working on the item's own root.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_backgroud_color_list_type3,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetConfigForBackgroudColorListType3Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgPreView;
            ImageView imgPreView = rootView.findViewById(id);
            if (imgPreView == null) {
                break missingId;
            }

            // id is overwritten before each lookup, so on failure it holds the last id tried. For
            // example, a missing tvColor reports tvColor even though imgPreView was found.
            id = R.id.tvColor;
            TextView tvColor = rootView.findViewById(id);
            if (tvColor == null) {
                break missingId;
            }

            return new ItemWidgetConfigForBackgroudColorListType3Binding((ConstraintLayout) rootView,
                    imgPreView, tvColor);
        }
        // getResourceName turns the int id into its full resource name for the message. This line
        // is reached only when a child lookup returned null.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId1));
    }
}
