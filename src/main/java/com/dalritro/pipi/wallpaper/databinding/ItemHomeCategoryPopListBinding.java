/*
 * Wraps the item_home_category_pop_list layout in a holder with a ConstraintLayout root and one
 * TextView. The two inflate overloads funnel into bind, which is also the entry point for views
 * that were inflated elsewhere. The holder is created only once the single required view is
 * confirmed present.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHomeCategoryPopListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvHomeCategoryListItem;

    private ItemHomeCategoryPopListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHomeCategoryListItem) {
        this.rootView = rootView;
        this.tvHomeCategoryListItem = tvHomeCategoryListItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeCategoryPopListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root starts
        // without a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeCategoryPopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the fully qualified R, while the id looked up in bind comes from
        // the imported R. A layout and an id from different R classes must still match for the
        // lookup to succeed.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_category_pop_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeCategoryPopListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // If the lookup returns null, the break jumps past the return. The id of the failed view
        // then reaches the throw below.
        missingId: {
            id = R.id.tvHomeCategoryListItem;
            TextView tvHomeCategoryListItem = (TextView) rootView.findViewById(id);
            if (tvHomeCategoryListItem == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
            // ClassCastException here.
            return new ItemHomeCategoryPopListBinding((ConstraintLayout) rootView, tvHomeCategoryListItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is named in the message by its resource name, not by its raw integer
        // id.
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
