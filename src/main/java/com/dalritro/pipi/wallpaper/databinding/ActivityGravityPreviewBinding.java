/*
 * Binds the activity_gravity_preview layout, which is a list, a frame container and a close image
 * under a ConstraintLayout root. inflate creates the view tree and passes it to bind. bind returns
 * a binding only when all three views are found, and otherwise throws with the name of the first
 * missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ActivityGravityPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Named exactly as the layout id cecyclerViewPreview4D, so lookups in the layout file must use
     * that spelling.
     */
    @NonNull
    public final RecyclerView cecyclerViewPreview4D;

    @NonNull
    public final FrameLayout flDetailVideoAd;

    @NonNull
    public final ImageView ivClose;

    private ActivityGravityPreviewBinding(
            @NonNull ConstraintLayout root,
            @NonNull RecyclerView cecyclerViewPreview4D,
            @NonNull FrameLayout flDetailVideoAd,
            @NonNull ImageView ivClose) {
        this.rootView = root;
        this.cecyclerViewPreview4D = cecyclerViewPreview4D;
        this.flDetailVideoAd = flDetailVideoAd;
        this.ivClose = ivClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGravityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGravityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; when attachToParent is true, parent must be
        // non-null because addView is then called on it.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_gravity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGravityPreviewBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is missing.
        int id;
        // Checks run in the order list, frame, close image; if only the frame and the image are
        // missing, the frame's id is the one reported.
        missingId: {
            id = R.id.cecyclerViewPreview4D;
            RecyclerView cecyclerViewPreview4D = rootView.findViewById(id);
            if (cecyclerViewPreview4D == null) {
                break missingId;
            }

            id = R.id.flDetailVideoAd;
            FrameLayout flDetailVideoAd = rootView.findViewById(id);
            if (flDetailVideoAd == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the given view is a ConstraintLayout.
            return new ActivityGravityPreviewBinding((ConstraintLayout) rootView,
                    cecyclerViewPreview4D, flDetailVideoAd, ivClose);
        }
        // Resolves the numeric id of the missing view to its resource name, which ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
