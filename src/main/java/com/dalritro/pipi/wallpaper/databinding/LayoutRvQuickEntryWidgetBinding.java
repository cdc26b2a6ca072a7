/*
 * Binds the layout_rv_quick_entry_widget layout and exposes fifteen child views as final fields:
 * six LinearLayouts, two ImageViews and seven TextViews, under a RelativeLayout root. inflate
 * creates the tree detached, optionally adds it to a parent, then calls bind, which resolves each
 * child in declaration order and constructs the binding only when all fifteen are present. Any
 * absent child stops bind with a NullPointerException carrying the resource name of the first one
 * missing, so callers never get a partly filled binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutRvQuickEntryWidgetBinding implements ViewBinding {
    /**
     * Set from bind's argument by cast, not by lookup; getRoot hands back this same view.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout imgLinearLayout;

    @NonNull
    public final ImageView imgWallpaper1;

    @NonNull
    public final ImageView imgWallpaper2;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout llCol;

    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final LinearLayout llSubject;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvCol;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvFoot;

    @NonNull
    public final TextView tvHistory;

    @NonNull
    public final TextView tvSearch;

    @NonNull
    public final TextView tvTitle;

    private LayoutRvQuickEntryWidgetBinding(@NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout imgLinearLayout, @NonNull ImageView imgWallpaper1,
            @NonNull ImageView imgWallpaper2, @NonNull LinearLayout ll1,
            @NonNull LinearLayout llCol, @NonNull LinearLayout llHistory,
            @NonNull LinearLayout llSearch, @NonNull LinearLayout llSubject,
            @NonNull TextView tvChange, @NonNull TextView tvCol, @NonNull TextView tvContent,
            @NonNull TextView tvFoot, @NonNull TextView tvHistory, @NonNull TextView tvSearch,
            @NonNull TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.imgLinearLayout = imgLinearLayout;
        this.imgWallpaper1 = imgWallpaper1;
        this.imgWallpaper2 = imgWallpaper2;
        this.ll1 = ll1;
        this.llCol = llCol;
        this.llHistory = llHistory;
        this.llSearch = llSearch;
        this.llSubject = llSubject;
        this.tvChange = tvChange;
        this.tvCol = tvCol;
        this.tvContent = tvContent;
        this.tvFoot = tvFoot;
        this.tvHistory = tvHistory;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRvQuickEntryWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent, leaving the root without container
        // layout params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRvQuickEntryWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching is a separate addView, which
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.layout_rv_quick_entry_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRvQuickEntryWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every failed check breaks here with id still set to the view just
        // searched, and the code after the block turns that id into the exception.
        missingId: {
            id = R.id.imgLinearLayout;
            LinearLayout imgLinearLayout = rootView.findViewById(id);
            if (imgLinearLayout == null) {
                break missingId;
            }

            id = R.id.imgWallpaper1;
            ImageView imgWallpaper1 = rootView.findViewById(id);
            if (imgWallpaper1 == null) {
                break missingId;
            }

            id = R.id.imgWallpaper2;
            ImageView imgWallpaper2 = rootView.findViewById(id);
            if (imgWallpaper2 == null) {
                break missingId;
            }

            // ll1, tvChange, tvContent and tvTitle use ids from com.dream.tmbz.R while the others
            // use this package's R, and each must exist in the inflated layout.
            id = com.dream.tmbz.R.id.ll1;
            LinearLayout ll1 = rootView.findViewById(id);
            if (ll1 == null) {
                break missingId;
            }

            id = R.id.llCol;
            LinearLayout llCol = rootView.findViewById(id);
            if (llCol == null) {
                break missingId;
            }

            id = R.id.llHistory;
            LinearLayout llHistory = rootView.findViewById(id);
            if (llHistory == null) {
                break missingId;
            }

            id = R.id.llSearch;
            LinearLayout llSearch = rootView.findViewById(id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.llSubject;
            LinearLayout llSubject = rootView.findViewById(id);
            if (llSubject == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvChange;
            TextView tvChange = rootView.findViewById(id);
            if (tvChange == null) {
                break missingId;
            }

            // Order matters for reporting: if tvCol and tvSearch were both absent, tvCol's id
            // would be the one named, since its check comes first.
            id = R.id.tvCol;
            TextView tvCol = rootView.findViewById(id);
            if (tvCol == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvFoot;
            TextView tvFoot = rootView.findViewById(id);
            if (tvFoot == null) {
                break missingId;
            }

            id = R.id.tvHistory;
            TextView tvHistory = rootView.findViewById(id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tvSearch;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Argument order follows the constructor's parameter list; same-typed neighbours such
            // as llCol and llHistory would compile if swapped but bind the wrong fields.
            return new LayoutRvQuickEntryWidgetBinding((RelativeLayout) rootView, imgLinearLayout,
                    imgWallpaper1, imgWallpaper2, ll1, llCol, llHistory, llSearch, llSubject,
                    tvChange, tvCol, tvContent, tvFoot, tvHistory, tvSearch, tvTitle);
        }
        // Reached only by a break; getResourceName maps the failing numeric id to its resource
        // name, which is appended to the decoder's result for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
