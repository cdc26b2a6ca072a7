/*
 * Binds the 4k variant of the wallpaper list screen: a ConstraintLayout root with a title
 * container, a back-title row, a title text, a RecyclerView and a SmartRefreshLayout. Unlike
 * LayoutActWallPaperListBinding, the view under include_title is kept as a plain RelativeLayout.
 * The title's inner views are looked up directly from the root instead of through a nested
 * binding. bind runs five lookups in a fixed order, and the first null ends binding with a
 * NullPointerException carrying that resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutActWallPaperListFor4kBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Typed as RelativeLayout; if the view under include_title has another type, the assignment in
     * bind throws a ClassCastException.
     */
    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final RecyclerView wallPaperList;

    @NonNull
    public final LinearLayout backTitleLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Takes all five children plus the root; only bind calls it, after every null check has
     * passed.
     */
    private LayoutActWallPaperListFor4kBinding(@NonNull ConstraintLayout rootLayout,
                                               @NonNull RelativeLayout titleLayout, @NonNull RecyclerView wallPaperList,
                                               @NonNull LinearLayout backTitleLayout,
                                               @NonNull SmartRefreshLayout refreshLayout,
                                               @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.wallPaperList = wallPaperList;
        this.backTitleLayout = backTitleLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutActWallPaperListFor4kBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so attachToParent must stay false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActWallPaperListFor4kBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root while attachToRoot is false; the explicit
        // addView attaches only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_act_wall_paper_list_for_4k, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActWallPaperListFor4kBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks here with id set to the view just tried; for example, a missing
        // tvTitle leaves id at that entry after the four earlier lookups succeeded.
        missingId:
        {
            id = R.id.include_title;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.listWallPaperListAct;
            RecyclerView wallPaperList = rootView.findViewById(id);
            if (wallPaperList == null) {
                break missingId;
            }

            // findViewById searches the whole subtree, so views nested inside the title container
            // are still found from the root.
            id = com.dream.tmbz.R.id.llBackTitle;
            LinearLayout backTitleLayout = rootView.findViewById(id);
            if (backTitleLayout == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.srlWallPaperList;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Last lookup, so a missing title text is reported only when the four views before it
            // exist.
            id = com.dream.tmbz.R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other type throws a
            // ClassCastException.
            return new LayoutActWallPaperListFor4kBinding((ConstraintLayout) rootView, titleLayout,
                    wallPaperList, backTitleLayout, refreshLayout, titleText);
        }
        // getResourceName converts the failing id into its full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
