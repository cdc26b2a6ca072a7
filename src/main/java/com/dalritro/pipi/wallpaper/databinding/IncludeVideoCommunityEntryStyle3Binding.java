/*
 * Exposes the eighteen child views of the style-3 community entry layout, whose root is a
 * LinearLayout. There are three parallel groups with suffixes 31, 32 and 33, and each group has a
 * card, a ConstraintLayout, a cover image and three text views; no group has a title view.
 * Inflation goes through the inflate overloads into bind, or a caller passes an existing view to
 * bind. bind verifies all eighteen children before building the binding, so every field is usable
 * without null checks. A missing child stops it with a NullPointerException naming the first one
 * not found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class IncludeVideoCommunityEntryStyle3Binding implements ViewBinding {
/**
 * The view given to bind, cast to LinearLayout; getRoot returns this type, unlike the
 * ConstraintLayout root of the other entry styles.
 */
@NonNull
private final LinearLayout rootLayout;

/**
 * Each kind of view appears three times, once per group 31, 32 and 33; callers pick the group by
 * suffix.
 */
@NonNull
public final CardView cdCoverStyle31;

@NonNull
public final CardView cdCoverStyle32;

@NonNull
public final CardView cdCoverStyle33;

@NonNull
public final ConstraintLayout clStyle31;

@NonNull
public final ConstraintLayout clStyle32;

@NonNull
public final ConstraintLayout clStyle33;

@NonNull
public final ImageView imgCoverStyle31;

@NonNull
public final ImageView imgCoverStyle32;

@NonNull
public final ImageView imgCoverStyle33;

@NonNull
public final TextView tv31;

@NonNull
public final TextView tv32;

@NonNull
public final TextView tv33;

@NonNull
public final TextView tvSetNumStyle31;

@NonNull
public final TextView tvSetNumStyle32;

@NonNull
public final TextView tvSetNumStyle33;

@NonNull
public final TextView tvSetStyle31;

@NonNull
public final TextView tvSetStyle32;

@NonNull
public final TextView tvSetStyle33;

/**
 * Private and called only from bind after all eighteen lookups succeed, so every field it sets is
 * non-null.
 */
private IncludeVideoCommunityEntryStyle3Binding(@NonNull LinearLayout rootView,
      @NonNull CardView cdCoverStyle31, @NonNull CardView cdCoverStyle32,
      @NonNull CardView cdCoverStyle33, @NonNull ConstraintLayout clStyle31,
      @NonNull ConstraintLayout clStyle32, @NonNull ConstraintLayout clStyle33,
      @NonNull ImageView imgCoverStyle31, @NonNull ImageView imgCoverStyle32,
      @NonNull ImageView imgCoverStyle33, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tv33, @NonNull TextView tvSetNumStyle31,
      @NonNull TextView tvSetNumStyle32, @NonNull TextView tvSetNumStyle33,
      @NonNull TextView tvSetStyle31, @NonNull TextView tvSetStyle32,
      @NonNull TextView tvSetStyle33) {
    this.rootLayout = rootView;
    this.cdCoverStyle31 = cdCoverStyle31;
    this.cdCoverStyle32 = cdCoverStyle32;
    this.cdCoverStyle33 = cdCoverStyle33;
    this.clStyle31 = clStyle31;
    this.clStyle32 = clStyle32;
    this.clStyle33 = clStyle33;
    this.imgCoverStyle31 = imgCoverStyle31;
    this.imgCoverStyle32 = imgCoverStyle32;
    this.imgCoverStyle33 = imgCoverStyle33;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tv33 = tv33;
    this.tvSetNumStyle31 = tvSetNumStyle31;
    this.tvSetNumStyle32 = tvSetNumStyle32;
    this.tvSetNumStyle33 = tvSetNumStyle33;
    this.tvSetStyle31 = tvSetStyle31;
    this.tvSetStyle32 = tvSetStyle32;
    this.tvSetStyle33 = tvSetStyle33;
}

@Override
@NonNull
public LinearLayout getRoot() {
    return rootLayout;
}

@NonNull
public static IncludeVideoCommunityEntryStyle3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's layout_* attributes are dropped and the caller must
    // add the view itself.
    return inflate(inflater, null, false);
}

@NonNull
public static IncludeVideoCommunityEntryStyle3Binding inflate(
      @NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; addView below does the attaching, so the returned
    // binding's root is always the inflated view, and a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.include_video_community_entry_style_3, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static IncludeVideoCommunityEntryStyle3Binding bind(@NonNull View rootView) {
    // Look up each child; the first one missing is reported by its resource name.
    int id;
    // The order is by kind, not by group: all three cards, then all three inner layouts, images,
    // tv views, set-number views and set views. id is assigned before each lookup, so after a
    // break it names the failed child. For example, if cdCoverStyle33 and tv31 are both absent,
    // only cdCoverStyle33 is reported, since the cards are checked first.
    missingId: {
        id = R.id.cdCoverStyle31;
        CardView cdCoverStyle31 = rootView.findViewById(R.id.cdCoverStyle31);
        if (cdCoverStyle31 == null) {
            break missingId;
        }

        id = R.id.cdCoverStyle32;
        CardView cdCoverStyle32 = rootView.findViewById(R.id.cdCoverStyle32);
        if (cdCoverStyle32 == null) {
            break missingId;
        }

        id = R.id.cdCoverStyle33;
        CardView cdCoverStyle33 = rootView.findViewById(R.id.cdCoverStyle33);
        if (cdCoverStyle33 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.clStyle31;
        ConstraintLayout clStyle31 = rootView.findViewById(com.dream.tmbz.R.id.clStyle31);
        if (clStyle31 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.clStyle32;
        ConstraintLayout clStyle32 = rootView.findViewById(com.dream.tmbz.R.id.clStyle32);
        if (clStyle32 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.clStyle33;
        ConstraintLayout clStyle33 = rootView.findViewById(com.dream.tmbz.R.id.clStyle33);
        if (clStyle33 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.imgCoverStyle31;
        ImageView imgCoverStyle31 = rootView.findViewById(com.dream.tmbz.R.id.imgCoverStyle31);
        if (imgCoverStyle31 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.imgCoverStyle32;
        ImageView imgCoverStyle32 = rootView.findViewById(com.dream.tmbz.R.id.imgCoverStyle32);
        if (imgCoverStyle32 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.imgCoverStyle33;
        ImageView imgCoverStyle33 = rootView.findViewById(com.dream.tmbz.R.id.imgCoverStyle33);
        if (imgCoverStyle33 == null) {
            break missingId;
        }

        // findViewById searches the whole subtree, so these text views may sit inside the inner
        // layouts rather than directly under the root.
        id = com.dream.tmbz.R.id.tv31;
        TextView tv31 = rootView.findViewById(com.dream.tmbz.R.id.tv31);
        if (tv31 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tv32;
        TextView tv32 = rootView.findViewById(com.dream.tmbz.R.id.tv32);
        if (tv32 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tv33;
        TextView tv33 = rootView.findViewById(com.dream.tmbz.R.id.tv33);
        if (tv33 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tvSetNumStyle31;
        TextView tvSetNumStyle31 = rootView.findViewById(com.dream.tmbz.R.id.tvSetNumStyle31);
        if (tvSetNumStyle31 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tvSetNumStyle32;
        TextView tvSetNumStyle32 = rootView.findViewById(com.dream.tmbz.R.id.tvSetNumStyle32);
        if (tvSetNumStyle32 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tvSetNumStyle33;
        TextView tvSetNumStyle33 = rootView.findViewById(com.dream.tmbz.R.id.tvSetNumStyle33);
        if (tvSetNumStyle33 == null) {
            break missingId;
        }

        id = R.id.tvSetStyle31;
        TextView tvSetStyle31 = rootView.findViewById(R.id.tvSetStyle31);
        if (tvSetStyle31 == null) {
            break missingId;
        }

        id = R.id.tvSetStyle32;
        TextView tvSetStyle32 = rootView.findViewById(R.id.tvSetStyle32);
        if (tvSetStyle32 == null) {
            break missingId;
        }

        id = R.id.tvSetStyle33;
        TextView tvSetStyle33 = rootView.findViewById(R.id.tvSetStyle33);
        if (tvSetStyle33 == null) {
            break missingId;
        }

        // Casting after the lookups means a root that is not a LinearLayout fails with
        // ClassCastException even when every child exists.
        return new IncludeVideoCommunityEntryStyle3Binding((LinearLayout) rootView, cdCoverStyle31,
                cdCoverStyle32, cdCoverStyle33, clStyle31, clStyle32, clStyle33, imgCoverStyle31,
                imgCoverStyle32, imgCoverStyle33, tv31, tv32, tv33, tvSetNumStyle31,
                tvSetNumStyle32, tvSetNumStyle33, tvSetStyle31, tvSetStyle32, tvSetStyle33);
    }
    // Reached only through a break out of the block; getResourceName resolves the id to its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
}
}
