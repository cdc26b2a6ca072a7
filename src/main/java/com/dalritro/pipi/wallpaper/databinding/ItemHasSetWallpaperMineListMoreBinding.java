/*
 * Wraps the item_has_set_wallpaper_mine_list_more layout in a typed holder with a CardView root
 * and one TextView reference. Both inflate overloads end in bind. A holder is built only after the
 * text view has been found, so tvMore is never null on a returned instance.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHasSetWallpaperMineListMoreBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvMore;

    private ItemHasSetWallpaperMineListMoreBinding(@NonNull CardView rootView, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHasSetWallpaperMineListMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root gets no layout params from any container until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHasSetWallpaperMineListMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params, and
        // attaching is done by hand below. A caller passing true must therefore pass a non-null
        // parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_has_set_wallpaper_mine_list_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHasSetWallpaperMineListMoreBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // A break from this labeled block skips the return and falls to the throw, with id still
        // set to the failed lookup.
        missingId: {
            id = R.id.tvMore;
            TextView tvMore = (TextView) rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind is given a root that is not a CardView.
            return new ItemHasSetWallpaperMineListMoreBinding((CardView) rootView, tvMore);
        }
        // The exception message ends with the full package:type/entry name of the id that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
