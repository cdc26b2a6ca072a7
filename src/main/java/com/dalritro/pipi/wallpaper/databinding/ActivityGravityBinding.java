/*
 * Binds the views of the activity_gravity layout to typed fields: inflate builds the tree and
 * passes it to bind, which looks up eight child views in a fixed order and constructs the object
 * only when every one exists. A missing view stops the lookups at that point and becomes a
 * NullPointerException naming the absent id, so every field of a returned instance is set. The
 * no-network container, its image and its two texts are held as fields next to the refresh layout
 * and its list.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.StringDecoder;

public final class ActivityGravityBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNoNetRoot;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgNoNet;

    @NonNull
    public final RecyclerView recyclerView4d;

    /**
     * Typed as SmartRefreshLayout, so the view found for refresh4D must be that class or a
     * subclass, or the assignment throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refresh4d;

    @NonNull
    public final TextView tvNoNet1;

    @NonNull
    public final TextView tvNoNet2;

    private ActivityGravityBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout clNoNetRoot,
            @NonNull ConstraintLayout clTitle,
            @NonNull ImageView imgClose,
            @NonNull ImageView imgNoNet,
            @NonNull RecyclerView recyclerView4d,
            @NonNull SmartRefreshLayout refresh4d,
            @NonNull TextView tvNoNet1,
            @NonNull TextView tvNoNet2) {
        this.rootView = root;
        this.clNoNetRoot = clNoNetRoot;
        this.clTitle = clTitle;
        this.imgClose = imgClose;
        this.imgNoNet = imgNoNet;
        this.recyclerView4d = recyclerView4d;
        this.refresh4d = refresh4d;
        this.tvNoNet1 = tvNoNet1;
        this.tvNoNet2 = tvNoNet2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGravityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGravityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater derive layout params from it while still leaving
        // the root detached; attaching happens separately below.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_gravity, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGravityBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is missing.
        int id;
        // Lookups run in the order written, and the id assigned just before a failed lookup is the
        // one reported; if both imgNoNet and tvNoNet2 are missing, the message names imgNoNet.
        missingId: {
            id = R.id.clNoNetRoot;
            ConstraintLayout clNoNetRoot = rootView.findViewById(id);
            if (clNoNetRoot == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.clTitle;
            ConstraintLayout clTitle = rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.imgClose;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
            ImageView imgNoNet = rootView.findViewById(id);
            if (imgNoNet == null) {
                break missingId;
            }

            // The layout id ends in 4D while the field ends in 4d, so searching the layout for the
            // field name will not match.
            id = R.id.recyclerView4D;
            RecyclerView recyclerView4d = rootView.findViewById(id);
            if (recyclerView4d == null) {
                break missingId;
            }

            id = R.id.refresh4D;
            SmartRefreshLayout refresh4d = rootView.findViewById(id);
            if (refresh4d == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
            TextView tvNoNet1 = rootView.findViewById(id);
            if (tvNoNet1 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
            TextView tvNoNet2 = rootView.findViewById(id);
            if (tvNoNet2 == null) {
                break missingId;
            }

            // Casting the given root to ConstraintLayout means bind accepts only trees whose root
            // is of that type.
            return new ActivityGravityBinding((ConstraintLayout) rootView, clNoNetRoot, clTitle,
                    imgClose, imgNoNet, recyclerView4d, refresh4d, tvNoNet1, tvNoNet2);
        }
        // Turns the failing numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
