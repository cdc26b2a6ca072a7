/*
 * Holds typed references to the five child views of the style-1 community entry layout, whose root
 * is a ConstraintLayout. Both inflate overloads end in bind, and a caller with an already-inflated
 * view can call bind directly. bind finds every child once and builds the binding only when all
 * are present, so each public field is non-null afterwards. Otherwise a NullPointerException
 * naming the first missing child is thrown.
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

public final class IncludeVideoCommunityEntryStyle1Binding implements ViewBinding {
@NonNull
private final ConstraintLayout rootLayout;

@NonNull
public final CardView cdCover;

@NonNull
public final ImageView imgCoverStyle11;

@NonNull
public final TextView tv11;

@NonNull
public final TextView tvSetNum;

@NonNull
public final TextView tvTitle;

/**
 * Private, so bind is the only caller, and bind runs only after every lookup has returned a view.
 */
private IncludeVideoCommunityEntryStyle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdCover, @NonNull ImageView imgCoverStyle11, @NonNull TextView tv11,
      @NonNull TextView tvSetNum, @NonNull TextView tvTitle) {
    this.rootLayout = rootView;
    this.cdCover = cdCover;
    this.imgCoverStyle11 = imgCoverStyle11;
    this.tv11 = tv11;
    this.tvSetNum = tvSetNum;
    this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
    return rootLayout;
}

@NonNull
public static IncludeVideoCommunityEntryStyle1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
}

@NonNull
public static IncludeVideoCommunityEntryStyle1Binding inflate(
      @NonNull LayoutInflater inflater,
@Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, and the returned root
    // stays the inflated view rather than parent; when attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.include_video_community_entry_style_1, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static IncludeVideoCommunityEntryStyle1Binding bind(@NonNull View rootView) {
    // Look up each child; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the child that was not found;
    // for example, if only tv11 is absent, cdCover and imgCoverStyle11 pass and id ends as tv11's
    // id.
    missingId: {
        id = R.id.cdCover;
        CardView cdCover = rootView.findViewById(R.id.cdCover);
        if (cdCover == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.imgCoverStyle11;
        ImageView imgCoverStyle11 = rootView.findViewById(com.dream.tmbz.R.id.imgCoverStyle11);
        if (imgCoverStyle11 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tv11;
        TextView tv11 = rootView.findViewById(com.dream.tmbz.R.id.tv11);
        if (tv11 == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tvSetNum;
        TextView tvSetNum = rootView.findViewById(com.dream.tmbz.R.id.tvSetNum);
        if (tvSetNum == null) {
            break missingId;
        }

        id = com.dream.tmbz.R.id.tvTitle;
        TextView tvTitle = rootView.findViewById(com.dream.tmbz.R.id.tvTitle);
        if (tvTitle == null) {
            break missingId;
        }

        // A root that is not a ConstraintLayout fails here with ClassCastException, after all
        // children were found.
        return new IncludeVideoCommunityEntryStyle1Binding((ConstraintLayout) rootView, cdCover,
                imgCoverStyle11, tv11, tvSetNum, tvTitle);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
}
}
