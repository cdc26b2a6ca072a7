/*
 * Wraps the item_home_list_wallpaper_subject layout in a holder with a CardView root, four
 * ImageViews and two TextViews. Here the imported R is the wallpaper package's own, used for the
 * layout and for img1 and img2. The remaining four ids come from the other fully qualified R. bind
 * checks all six views in order and constructs the holder only when none is missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemHomeListWallpaperSubjectBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView imgBg;

    @NonNull
    public final ImageView imgCoverSubject;

    @NonNull
    public final TextView tvDesSubject;

    @NonNull
    public final TextView tvNameSubject;

    /**
     * Four ImageView parameters sit next to each other, so a reordered call still compiles but
     * binds views to the wrong fields. The order must match the call at the end of bind.
     */
    private ItemHomeListWallpaperSubjectBinding(@NonNull CardView rootView, @NonNull ImageView img1,
            @NonNull ImageView img2, @NonNull ImageView imgBg, @NonNull ImageView imgCoverSubject,
            @NonNull TextView tvDesSubject, @NonNull TextView tvNameSubject) {
        this.rootView = rootView;
        this.img1 = img1;
        this.img2 = img2;
        this.imgBg = imgBg;
        this.imgCoverSubject = imgCoverSubject;
        this.tvDesSubject = tvDesSubject;
        this.tvNameSubject = tvNameSubject;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeListWallpaperSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeListWallpaperSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the same R as img1 and img2, unlike the other six files, which
        // take their layout from the fully qualified R.
        View root = inflater.inflate(R.layout.item_home_list_wallpaper_subject, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeListWallpaperSubjectBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // The six lookups run in order: img1, img2, imgBg, imgCoverSubject, tvDesSubject,
        // tvNameSubject. The first null result breaks out and is the only one reported.
        missingId: {
            id = R.id.img1;
            ImageView img1 = (ImageView) rootView.findViewById(id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img2;
            ImageView img2 = (ImageView) rootView.findViewById(id);
            if (img2 == null) {
                break missingId;
            }

            // From here on, the ids come from the other package's R. Each one must still resolve
            // to a view inside this layout, or the lookup returns null.
            id = com.dream.tmbz.R.id.imgBg;
            ImageView imgBg = (ImageView) rootView.findViewById(id);
            if (imgBg == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.imgCoverSubject;
            ImageView imgCoverSubject = (ImageView) rootView.findViewById(id);
            if (imgCoverSubject == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvDesSubject;
            TextView tvDesSubject = (TextView) rootView.findViewById(id);
            if (tvDesSubject == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvNameSubject;
            TextView tvNameSubject = (TextView) rootView.findViewById(id);
            if (tvNameSubject == null) {
                break missingId;
            }

            // Arguments follow the lookup order, which is also the constructor's parameter order.
            return new ItemHomeListWallpaperSubjectBinding((CardView) rootView, img1, img2, imgBg,
                    imgCoverSubject, tvDesSubject, tvNameSubject);
        }
        // getResourceName reports the failed id, whichever of the two R classes it came from.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
