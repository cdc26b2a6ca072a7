/*
 * Binds the views of the dialog_super_widget_set_widget layout. inflate builds the view tree and
 * hands its root to bind, which looks up a close image, a divider view, a RecyclerView and two
 * text views by id and keeps them in final fields beside the root ConstraintLayout. bind can also
 * be called on its own for a tree inflated elsewhere. A binding is only built once every lookup
 * has succeeded, so each public field of a returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogSuperWidgetSetWidgetBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value of getRoot; bind fills it by casting the view it was
     * given.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView widgetList;

    @NonNull
    public final TextView guideText;

    @NonNull
    public final TextView titleText;

    private DialogSuperWidgetSetWidgetBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView closeImage, @NonNull View divider,
            @NonNull RecyclerView widgetList, @NonNull TextView guideText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.divider = divider;
        this.widgetList = widgetList;
        this.guideText = guideText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogSuperWidgetSetWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSuperWidgetSetWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater uses parent only to build the root's LayoutParams, and
        // attaching is left to addView below; parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_super_widget_set_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSuperWidgetSetWidgetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each id is stored before its lookup, so a break leaves id holding the id that failed;
        // for example, if ivClose is found but line is not, id equals the id of line when the
        // block is left.
        missingId: {
            id = R.id.ivClose;
            ImageView closeImage = (ImageView) rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.line;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.rvWidget;
            RecyclerView widgetList = (RecyclerView) rootView.findViewById(id);
            if (widgetList == null) {
                break missingId;
            }

            id = R.id.tvGuide;
            TextView guideText = (TextView) rootView.findViewById(id);
            if (guideText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The passed view itself must be a ConstraintLayout, or this cast throws
            // ClassCastException even though every child was found.
            return new DialogSuperWidgetSetWidgetBinding((ConstraintLayout) rootView, closeImage,
                    divider, widgetList, guideText, titleText);
        }
        // getResourceName turns the numeric id into its package:type/entry form, and that name
        // ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
