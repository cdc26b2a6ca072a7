/*
 * Holds direct references to the four child views of one widget-list row, whose root is a
 * ConstraintLayout. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each child by id
 * and builds an instance with final fields. A missing child stops binding with an exception that
 * names that id, so a returned instance has all four references non-null.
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

public final class ItemWidgetListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView widgetPreview;

    @NonNull
    public final TextView addWidgetText;

    @NonNull
    public final TextView widgetNameText;

    @NonNull
    public final View divider;

    /**
     * Private, so every instance comes from bind, which has already checked each view for null.
     */
    private ItemWidgetListBinding(@NonNull ConstraintLayout rootLayout,
                                  @NonNull ImageView widgetPreview, @NonNull TextView addWidgetText,
                                  @NonNull TextView widgetNameText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.widgetPreview = widgetPreview;
        this.addWidgetText = addWidgetText;
        this.widgetNameText = widgetNameText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the inflater has no parent from which to build
        // layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build matching layout
        // params for the root while the view is added by hand below; attachToParent true needs a
        // non-null parent, since addView is called on it.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetListBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the identifier of the last lookup, so a break out of this labeled block
        // leaves it pointing at the first child that was not found.
        missingId:
        {
            id = R.id.imgWidgetPre;
            ImageView widgetPreview = rootView.findViewById(id);
            if (widgetPreview == null) {
                break missingId;
            }

            id = R.id.tvAddWidget;
            TextView addWidgetText = rootView.findViewById(id);
            if (addWidgetText == null) {
                break missingId;
            }

            id = R.id.tvWidgetName;
            TextView widgetNameText = rootView.findViewById(id);
            if (widgetNameText == null) {
                break missingId;
            }

            id = R.id.vLine;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type fails here with
            // a ClassCastException even after all four children were found.
            return new ItemWidgetListBinding((ConstraintLayout) rootView, widgetPreview,
                    addWidgetText, widgetNameText, divider);
        }
        // getResourceName turns the failing id into its full resource name, which is appended to
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
