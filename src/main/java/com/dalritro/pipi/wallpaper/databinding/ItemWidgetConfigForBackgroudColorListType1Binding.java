/*
 * Gives typed access to the root ConstraintLayout and two ImageViews of one color-list item
 * layout. Both inflate overloads build the view tree and pass it to bind. bind looks up each child
 * by id in a fixed order and either returns a binding or throws, naming the first id it could not
 * find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemWidgetConfigForBackgroudColorListType1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView colorImageView;

    @NonNull
    public final ImageView colorSelectLabel;

    private ItemWidgetConfigForBackgroudColorListType1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView colorImageView, @NonNull ImageView colorSelectLabel) {
        this.rootView = rootView;
        this.colorImageView = colorImageView;
        this.colorSelectLabel = colorSelectLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetConfigForBackgroudColorListType1Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetConfigForBackgroudColorListType1Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so a given parent only supplies layout params. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_backgroud_color_list_type1,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetConfigForBackgroudColorListType1Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to the id that failed, so
        // the code after the block knows which view is missing.
        missingId: {
            id = R.id.colorImageView;
            ImageView colorImageView = rootView.findViewById(id);
            if (colorImageView == null) {
                break missingId;
            }

            id = R.id.colorSelectlabel;
            ImageView colorSelectLabel = rootView.findViewById(id);
            if (colorSelectLabel == null) {
                break missingId;
            }

            return new ItemWidgetConfigForBackgroudColorListType1Binding((ConstraintLayout) rootView,
                    colorImageView, colorSelectLabel);
        }
        // Example: if colorImageView is found but colorSelectlabel is not, id holds the second id,
        // and its resource name ends the exception message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId1));
    }
}
