/*
 * Exposes the fourteen child views of the style-2 community entry layout as final fields. They
 * form two parallel groups, with suffixes 21 and 22, and each group has a card, a
 * ConstraintLayout, a cover image and four text views. inflate(inflater) delegates to the
 * three-argument overload, and both inflate paths pass the inflated root to bind, which also
 * accepts a view inflated elsewhere. bind checks the children one at a time in a fixed order and
 * constructs the binding only when all fourteen are found. A missing child stops it with a
 * NullPointerException that carries that child's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class IncludeVideoCommunityEntryStyle2Binding implements ViewBinding {
/**
 * Stays the exact view passed to bind; getRoot returns it typed as ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootLayout;

/**
 * Fields come in pairs, 21 and 22, one per group, and the pairs stand side by side rather than
 * nested.
 */
@NonNull
public final CardView cdCoverStyle21;

@NonNull
public final CardView cdCoverStyle22;

@NonNull
public final ConstraintLayout clStyle21;

@NonNull
public final ConstraintLayout clStyle22;

@NonNull
public final ImageView imgCoverStyle21;

@NonNull
public final ImageView imgCoverStyle22;

@NonNull
public final TextView tv21;

@NonNull
public final TextView tv22;

@NonNull
public final TextView tvSetNumStyle21;

@NonNull
public final TextView tvSetNumStyle22;

@NonNull
public final TextView tvSetStyle21;

@NonNull
public final TextView tvSetStyle22;

@NonNull
public final TextView tvTitleStyle21;

@NonNull
public final TextView tvTitleStyle22;

/**
 * Only bind calls this, once every one of the fourteen lookups has succeeded, so no argument is
 * null.
 */
private IncludeVideoCommunityEntryStyle2Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdCoverStyle21, @NonNull CardView cdCoverStyle22,
      @NonNull ConstraintLayout clStyle21, @NonNull ConstraintLayout clStyle22,
      @NonNull ImageView imgCoverStyle21, @NonNull ImageView imgCoverStyle22,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tvSetNumStyle21,
      @NonNull TextView tvSetNumStyle22, @NonNull TextView tvSetStyle21,
      @NonNull TextView tvSetStyle22, @NonNull TextView tvTitleStyle21,
      @NonNull TextView tvTitleStyle22) {
    this.rootLayout = rootView;
    this.cdCoverStyle21 = cdCoverStyle21;
    this.cdCoverStyle22 = cdCoverStyle22;
    this.clStyle21 = clStyle21;
    this.clStyle22 = clStyle22;
    this.imgCoverStyle21 = imgCoverStyle21;
    this.imgCoverStyle22 = imgCoverStyle22;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tvSetNumStyle21 = tvSetNumStyle21;
    this.tvSetNumStyle22 = tvSetNumStyle22;
    this.tvSetStyle21 = tvSetStyle21;
    this.tvSetStyle22 = tvSetStyle22;
    this.tvTitleStyle21 = tvTitleStyle21;
    this.tvTitleStyle22 = tvTitleStyle22;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootLayout;
}

@NonNull
public static IncludeVideoCommunityEntryStyle2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root has no layout params from a
    // container.
    return inflate(inflater, null, false);
}

@NonNull
public static IncludeVideoCommunityEntryStyle2Binding inflate(
      @NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens separately so
    // bind still receives the inflated root, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.include_video_community_entry_style_2, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static IncludeVideoCommunityEntryStyle2Binding bind(@NonNull View rootView) {
    // Look up each child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in declaration order: cards, then inner layouts, images, tv21/tv22, set-number
    // views, set views, titles. id is updated before each lookup, so a break leaves it naming the
    // failed child. For example, if both tvSetStyle22 and tvTitleStyle21 are absent, only
    // tvSetStyle22 is reported, because the block exits at its check.
    missingId: {
        id = R.id.cdCoverStyle21;
        CardView cdCoverStyle21 = rootView.findViewById(R.id.cdCoverStyle21);
        if (cdCoverStyle21 == null) {
            break missingId;
        }

        // Each lookup searches the whole subtree of rootView, so a view with this id anywhere
        // below the root satisfies it.
        id = R.id.cdCoverStyle22;
        CardView cdCoverStyle22 = rootView.findViewById(R.id.cdCoverStyle22);
        if (cdCoverStyle22 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.clStyle21;
        ConstraintLayout clStyle21 = rootView.findViewById(com.dream.tmbz.R.id.clStyle21);
        if (clStyle21 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.clStyle22;
        ConstraintLayout clStyle22 = rootView.findViewById(com.dream.tmbz.R.id.clStyle22);
        if (clStyle22 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.imgCoverStyle21;
        ImageView imgCoverStyle21 = rootView.findViewById(com.dream.tmbz.R.id.imgCoverStyle21);
        if (imgCoverStyle21 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.imgCoverStyle22;
        ImageView imgCoverStyle22 = rootView.findViewById(com.dream.tmbz.R.id.imgCoverStyle22);
        if (imgCoverStyle22 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tv21;
        TextView tv21 = rootView.findViewById(com.dream.tmbz.R.id.tv21);
        if (tv21 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tv22;
        TextView tv22 = rootView.findViewById(com.dream.tmbz.R.id.tv22);
        if (tv22 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tvSetNumStyle21;
        TextView tvSetNumStyle21 = rootView.findViewById(com.dream.tmbz.R.id.tvSetNumStyle21);
        if (tvSetNumStyle21 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tvSetNumStyle22;
        TextView tvSetNumStyle22 = rootView.findViewById(com.dream.tmbz.R.id.tvSetNumStyle22);
        if (tvSetNumStyle22 == null) {
            break missingId;
        }

        id = R.id.tvSetStyle21;
        TextView tvSetStyle21 = rootView.findViewById(R.id.tvSetStyle21);
        if (tvSetStyle21 == null) {
            break missingId;
        }

        id = R.id.tvSetStyle22;
        TextView tvSetStyle22 = rootView.findViewById(R.id.tvSetStyle22);
        if (tvSetStyle22 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tvTitleStyle21;
        TextView tvTitleStyle21 = rootView.findViewById(com.dream.tmbz.R.id.tvTitleStyle21);
        if (tvTitleStyle21 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tvTitleStyle22;
        TextView tvTitleStyle22 = rootView.findViewById(com.dream.tmbz.R.id.tvTitleStyle22);
        if (tvTitleStyle22 == null) {
            break missingId;
        }

        // The cast runs only after all lookups pass, so a root of another type yields
        // ClassCastException, not the missing-view error.
        return new IncludeVideoCommunityEntryStyle2Binding((ConstraintLayout) rootView,
                cdCoverStyle21, cdCoverStyle22, clStyle21, clStyle22, imgCoverStyle21,
                imgCoverStyle22, tv21, tv22, tvSetNumStyle21, tvSetNumStyle22, tvSetStyle21,
                tvSetStyle22, tvTitleStyle21, tvTitleStyle22);
    }
    // Only a break reaches this line; getResourceName gives the package:type/name form of the
    // failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
}
}
