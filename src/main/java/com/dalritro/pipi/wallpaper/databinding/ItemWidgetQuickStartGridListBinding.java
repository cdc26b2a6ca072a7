/*
 * Binds one cell of the quick start grid: a RelativeLayout root containing a CornerLayout, an
 * ImageView icon and a nested RelativeLayout. The inflate overloads create the view and hand it to
 * bind. bind checks cornerView, imgIcon and rlRootView in order and stores them with the root.
 * Binding stops at the first missing id with a NullPointerException naming it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CornerLayout;

import unnamed.StringDecoder;

public final class ItemWidgetQuickStartGridListBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CornerLayout cornerLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Private constructor; bind is the only caller and passes views already checked for null.
     */
    private ItemWidgetQuickStartGridListBinding(@NonNull RelativeLayout rootLayout,
                                                @NonNull CornerLayout cornerLayout, @NonNull ImageView icon,
                                                @NonNull RelativeLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.cornerLayout = cornerLayout;
        this.icon = icon;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWidgetQuickStartGridListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetQuickStartGridListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given with attachToRoot false so its layout params apply to the root;
        // addView below attaches only when requested, so a null parent must come with
        // attachToParent false.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_quick_start_grid_list, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetQuickStartGridListBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup share one error path, with id carrying the
        // last identifier tried.
        missingId:
        {
            id = R.id.cornerView;
            CornerLayout cornerLayout = rootView.findViewById(id);
            if (cornerLayout == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // findViewById also matches the view it is called on, so if the root itself carries
            // rlRootView, contentLayout and the root returned by getRoot are the same object.
            id = R.id.rlRootView;
            RelativeLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root is not a RelativeLayout.
            return new ItemWidgetQuickStartGridListBinding((RelativeLayout) rootView, cornerLayout,
                    icon, contentLayout);
        }
        // The message ends with the full resource name of the first missing child, for example the
        // cornerView entry when that lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
