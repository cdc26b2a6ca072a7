/*
 * Binds the tag layer of a widget-list item, a FrameLayout holding three ImageView tags. inflate
 * creates the layout and always forwards the new root to bind. bind resolves ivLeftTag,
 * ivRightAdvertiseTag and ivRightVipTag in that order. The result keeps final references, so
 * callers reach the tag images through these fields without repeating the lookups.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 条目TAG类型布局
 */
public final class ItemWidgetListTagLayerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView leftTag;

    @NonNull
    public final ImageView rightAdvertiseTag;

    @NonNull
    public final ImageView rightVipTag;

    /**
     * Reachable only from bind, which guarantees that none of the three tags is null.
     */
    private ItemWidgetListTagLayerBinding(@NonNull FrameLayout rootLayout,
                                          @NonNull ImageView leftTag, @NonNull ImageView rightAdvertiseTag,
                                          @NonNull ImageView rightVipTag) {
        this.rootLayout = rootLayout;
        this.leftTag = leftTag;
        this.rightAdvertiseTag = rightAdvertiseTag;
        this.rightVipTag = rightVipTag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemWidgetListTagLayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetListTagLayerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching happens below, only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_widget_list_tag_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWidgetListTagLayerBinding bind(@NonNull View rootView) {
        int id;
        // If two tags are missing, only the first in lookup order is reported, because the block
        // is left at the first null; with both advertise and VIP tags absent, the message names
        // ivRightAdvertiseTag.
        missingId:
        {
            id = R.id.ivLeftTag;
            ImageView leftTag = rootView.findViewById(id);
            if (leftTag == null) {
                break missingId;
            }

            id = R.id.ivRightAdvertiseTag;
            ImageView rightAdvertiseTag = rootView.findViewById(id);
            if (rightAdvertiseTag == null) {
                break missingId;
            }

            id = R.id.ivRightVipTag;
            ImageView rightVipTag = rootView.findViewById(id);
            if (rightVipTag == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws a ClassCastException.
            return new ItemWidgetListTagLayerBinding((FrameLayout) rootView, leftTag,
                    rightAdvertiseTag, rightVipTag);
        }
        // Converts the failing id into a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
