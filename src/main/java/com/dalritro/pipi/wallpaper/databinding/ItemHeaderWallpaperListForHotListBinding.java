/*
 * Wraps the item_header_wallpaper_list_for_hot_list layout in a holder with a RelativeLayout root
 * and a single TextView, tvTag. Callers either inflate through this class or pass an already
 * inflated view to bind. Either way, construction happens only after tvTag has been located.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHeaderWallpaperListForHotListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTag;

    private ItemHeaderWallpaperListForHotListBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderWallpaperListForHotListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHeaderWallpaperListForHotListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent without attaching lets it size the root for that
        // container. The later addView then needs parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_header_wallpaper_list_for_hot_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHeaderWallpaperListForHotListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Leaving this block by break is the only way to reach the throw below. A successful
        // lookup returns from inside it.
        missingId: {
            id = R.id.tvTag;
            TextView tvTag = (TextView) rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails here with ClassCastException rather than
            // with the missing-view exception.
            return new ItemHeaderWallpaperListForHotListBinding((RelativeLayout) rootView, tvTag);
        }
        // getResourceName turns the numeric id left in id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
