/*
 * Gives typed access to the views of the activity_assorted_wallpaper layout: two ConstraintLayout
 * containers, two RecyclerViews, text and image views, and a ConstraintLayout Group. inflate
 * builds the tree and delegates to bind, which resolves the twelve children by id in constructor
 * order. bind stops at the first absent child with an exception naming it. The root view is cast
 * to ConstraintLayout and stored as rootView. The binding holds references only; it sets no
 * listeners, adapters or layout managers.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityAssortedWallpaperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottom;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ConstraintLayout head;

    @NonNull
    public final ImageView label1;

    @NonNull
    public final TextView label2;

    /**
     * bind assigns no adapter or layout manager, so both must be set by the caller before this
     * list can show items; the same holds for videoRecyclerView.
     */
    @NonNull
    public final RecyclerView rcvIndex;

    @NonNull
    public final TextView setup;

    @NonNull
    public final ImageView swipeRight;

    /**
     * Group is a ConstraintLayout helper that applies its visibility to the views it references.
     * It draws nothing itself, but bind still requires it to be present.
     */
    @NonNull
    public final Group swipeRightGroup;

    @NonNull
    public final TextView swipeRightTextView;

    @NonNull
    public final ImageView tutorial;

    @NonNull
    public final RecyclerView videoRecyclerView;

    /**
     * Stores the references in the same order in which bind finds them. Being private, it can only
     * run after all twelve lookups have succeeded.
     */
    private ActivityAssortedWallpaperBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottom,
            @NonNull ImageView close,
            @NonNull ConstraintLayout head,
            @NonNull ImageView label1,
            @NonNull TextView label2,
            @NonNull RecyclerView rcvIndex,
            @NonNull TextView setup,
            @NonNull ImageView swipeRight,
            @NonNull Group swipeRightGroup,
            @NonNull TextView swipeRightTextView,
            @NonNull ImageView tutorial,
            @NonNull RecyclerView videoRecyclerView) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.close = close;
        this.head = head;
        this.label1 = label1;
        this.label2 = label2;
        this.rcvIndex = rcvIndex;
        this.setup = setup;
        this.swipeRight = swipeRight;
        this.swipeRightGroup = swipeRightGroup;
        this.swipeRightTextView = swipeRightTextView;
        this.tutorial = tutorial;
        this.videoRecyclerView = videoRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means the root's layout_* attributes are not turned into layout params.
     */
    @NonNull
    public static ActivityAssortedWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssortedWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root that bind expects;
        // attaching to parent happens below.
        View root = inflater.inflate(R.layout.activity_assorted_wallpaper, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if the root or a found view is not of the expected class, and
     * throws NullPointerException naming the first missing id if a lookup returns null.
     */
    @NonNull
    public static ActivityAssortedWallpaperBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that after a break it still identifies the view that
        // failed.
        int id;
        missingId: {
            id = R.id.bottom;
            ConstraintLayout bottom = (ConstraintLayout) rootView.findViewById(id);
            if (bottom == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.close;
            ImageView close = (ImageView) rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.head;
            ConstraintLayout head = (ConstraintLayout) rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }

            // The resource ids label_1 and label_2 feed the camel-case fields label1 and label2.
            id = R.id.label_1;
            ImageView label1 = (ImageView) rootView.findViewById(id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.label_2;
            TextView label2 = (TextView) rootView.findViewById(id);
            if (label2 == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.rcvIndex;
            RecyclerView rcvIndex = (RecyclerView) rootView.findViewById(id);
            if (rcvIndex == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.setup;
            TextView setup = (TextView) rootView.findViewById(id);
            if (setup == null) {
                break missingId;
            }

            id = R.id.swipeRight;
            ImageView swipeRight = (ImageView) rootView.findViewById(id);
            if (swipeRight == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.swipeRightGroup;
            Group swipeRightGroup = (Group) rootView.findViewById(id);
            if (swipeRightGroup == null) {
                break missingId;
            }

            id = R.id.swipeRightTextView;
            TextView swipeRightTextView = (TextView) rootView.findViewById(id);
            if (swipeRightTextView == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tutorial;
            ImageView tutorial = (ImageView) rootView.findViewById(id);
            if (tutorial == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.videoRecyclerView;
            RecyclerView videoRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (videoRecyclerView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null. The root is cast here rather
            // than looked up, so it needs no id of its own.
            return new ActivityAssortedWallpaperBinding((ConstraintLayout) rootView, bottom, close,
                    head, label1, label2, rcvIndex, setup, swipeRight, swipeRightGroup,
                    swipeRightTextView, tutorial, videoRecyclerView);
        }
        // For example, if swipeRightGroup is absent, id holds its id and getResourceName yields a
        // name ending in id/swipeRightGroup, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("")
                .concat(missingId));
    }
}
