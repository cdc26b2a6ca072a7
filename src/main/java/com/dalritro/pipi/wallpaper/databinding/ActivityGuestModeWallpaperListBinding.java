/*
 * Binds the activity_guest_mode_wallpaper_list layout: a no-network container with its image and
 * two texts, an included title bar and a list. inflate builds the tree and delegates to bind,
 * which checks each id in turn and constructs the object only when all are present. The included
 * title is not kept as a raw view but handed to ViewCommentTitleBinding.bind, so its children are
 * reached through that nested binding.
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

import unnamed.StringDecoder;

public final class ActivityGuestModeWallpaperListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clNoNetRoot;

    @NonNull
    public final ImageView imgNoNet;

    /**
     * Nested binding for the included title bar; its own child views are reached through this
     * field rather than declared here.
     */
    @NonNull
    public final ViewCommentTitleBinding includeTitle;

    @NonNull
    public final RecyclerView rcvList;

    @NonNull
    public final TextView tvNoNet1;

    @NonNull
    public final TextView tvNoNet2;

    private ActivityGuestModeWallpaperListBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout clNoNetRoot,
            @NonNull ImageView imgNoNet,
            @NonNull ViewCommentTitleBinding includeTitle,
            @NonNull RecyclerView rcvList,
            @NonNull TextView tvNoNet1,
            @NonNull TextView tvNoNet2) {
        this.rootView = root;
        this.clNoNetRoot = clNoNetRoot;
        this.imgNoNet = imgNoNet;
        this.includeTitle = includeTitle;
        this.rcvList = rcvList;
        this.tvNoNet1 = tvNoNet1;
        this.tvNoNet2 = tvNoNet2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuestModeWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuestModeWallpaperListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; the root stays detached unless
        // attachToParent triggers the addView below, which needs a non-null parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_guest_mode_wallpaper_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuestModeWallpaperListBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is missing.
        int id;
        // The id written last before a failed lookup is the one reported; with both rcvList and
        // tvNoNet1 missing, rcvList comes first and is named.
        missingId: {
            id = R.id.clNoNetRoot;
            ConstraintLayout clNoNetRoot = rootView.findViewById(id);
            if (clNoNetRoot == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
            ImageView imgNoNet = rootView.findViewById(id);
            if (imgNoNet == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.includeTitle;
            // Looked up as a plain View because only its subtree is needed, and that subtree is
            // wrapped by the nested binding right after.
            View includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }
            // Runs the nested binding's lookups inside the included subtree before the remaining
            // views of this layout are checked.
            ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

            id = R.id.rcvList;
            RecyclerView rcvList = rootView.findViewById(id);
            if (rcvList == null) {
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

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all lookups have passed.
            return new ActivityGuestModeWallpaperListBinding((ConstraintLayout) rootView, clNoNetRoot,
                    imgNoNet, binding_includeTitle, rcvList, tvNoNet1, tvNoNet2);
        }
        // Converts the id of the first missing view into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
