/*
 * Binds the activity_has_set_history layout: a title area with its back container, title text and
 * divider, a tab layout and a ViewPager2. inflate creates the tree and passes it to bind, which
 * looks up the six views in a fixed order and returns a binding only when all of them exist.
 * Unlike the nested bindings used elsewhere, the included title here is held directly as a
 * RelativeLayout, so its children are listed as separate fields of this class.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class ActivityHasSetHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout includeTitle;

    @NonNull
    public final LinearLayout llBackTitle;

    /**
     * Typed as MinAbleTabLayout, so the view found for tbHasSet must be that class or a subclass,
     * or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MinAbleTabLayout tbHasSet;

    @NonNull
    public final TextView tvTitle;

    /**
     * Declared as a plain View, so any view type carrying the vLine id satisfies the lookup.
     */
    @NonNull
    public final View vLine;

    /**
     * Pager found under the vpHasSet id; like the other fields it is set once by the constructor
     * and never reassigned.
     */
    @NonNull
    public final ViewPager2 vpHasSet;

    private ActivityHasSetHistoryBinding(
            @NonNull ConstraintLayout root,
            @NonNull RelativeLayout includeTitle,
            @NonNull LinearLayout llBackTitle,
            @NonNull MinAbleTabLayout tbHasSet,
            @NonNull TextView tvTitle,
            @NonNull View vLine,
            @NonNull ViewPager2 vpHasSet) {
        this.rootView = root;
        this.includeTitle = includeTitle;
        this.llBackTitle = llBackTitle;
        this.tbHasSet = tbHasSet;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
        this.vpHasSet = vpHasSet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHasSetHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHasSetHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the root is attached by the explicit addView
        // below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_has_set_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHasSetHistoryBinding bind(@NonNull View rootView) {
        // Breaks out of the block with the id of the first view that is missing.
        int id;
        // Lookups go title, back container, tabs, title text, divider, pager; if tbHasSet and
        // vpHasSet are both missing, tbHasSet is checked first and its id is reported.
        missingId: {
            id = R.id.includeTitle;
            RelativeLayout includeTitle = rootView.findViewById(id);
            if (includeTitle == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.llBackTitle;
            LinearLayout llBackTitle = rootView.findViewById(id);
            if (llBackTitle == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tbHasSet;
            MinAbleTabLayout tbHasSet = rootView.findViewById(id);
            if (tbHasSet == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.vLine;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.vpHasSet;
            ViewPager2 vpHasSet = rootView.findViewById(id);
            if (vpHasSet == null) {
                break missingId;
            }

            // Casting the given root to ConstraintLayout means any other root type ends in
            // ClassCastException even when all six lookups succeed.
            return new ActivityHasSetHistoryBinding((ConstraintLayout) rootView, includeTitle,
                    llBackTitle, tbHasSet, tvTitle, vLine, vpHasSet);
        }
        // Reached only after a break, with id still holding the failed lookup's value; its
        // resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
