/*
 * Wraps the item_home_list_wallpaper_cp layout in a holder with a CardView root, a TextureView and
 * two TextViews. The fields firstText and secondText are filled from the ids tv1 and tv2.
 * Inflation delegates to bind, which checks the three views in a fixed order and builds the holder
 * only when all three are present.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHomeListWallpaperCpBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextureView playerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Both TextView parameters share a type, so passing them in swapped order would still compile.
     * They would then end up bound to the wrong ids.
     */
    private ItemHomeListWallpaperCpBinding(@NonNull CardView rootView, @NonNull TextureView playerView,
            @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeListWallpaperCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeListWallpaperCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attachToParent is applied by hand after inflating, a call with true and a null
        // parent fails at addView.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_list_wallpaper_cp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeListWallpaperCpBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Lookups run in the order playerView, tv1, tv2, and the first null one stops the chain.
        // For example, if tv1 and tv2 are both absent, only tv1 is named in the exception.
        missingId: {
            id = R.id.playerView;
            TextureView playerView = (TextureView) rootView.findViewById(id);
            if (playerView == null) {
                break missingId;
            }

            // The id is overwritten before each lookup, so at the break it always holds the view
            // that was not found.
            id = R.id.tv1;
            TextView firstText = (TextView) rootView.findViewById(id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView secondText = (TextView) rootView.findViewById(id);
            if (secondText == null) {
                break missingId;
            }

            // The constructor argument order must follow the lookups here: firstText comes from
            // tv1 and secondText from tv2.
            return new ItemHomeListWallpaperCpBinding((CardView) rootView, playerView, firstText, secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message ends with the resource name of the first missing view.
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
