/*
 * Binds a wallpaper list screen: a ConstraintLayout root with an included title, a RecyclerView
 * and a SmartRefreshLayout. The included title is found by its include id and then handed to
 * ViewCommentTitleBinding.bind, so the stored titleBinding is a nested binding object rather than
 * a view. The inflate overloads route the new root into bind. bind fails fast with a
 * NullPointerException naming the first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutActWallPaperListBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Nested binding built from the view found under include_title, not that view itself.
     */
    @NonNull
    public final ViewCommentTitleBinding titleBinding;

    @NonNull
    public final RecyclerView wallPaperList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Only bind calls this, after each lookup has succeeded.
     */
    private LayoutActWallPaperListBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull ViewCommentTitleBinding titleBinding,
                                          @NonNull RecyclerView wallPaperList,
                                          @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.titleBinding = titleBinding;
        this.wallPaperList = wallPaperList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutActWallPaperListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutActWallPaperListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout params from the parent
        // without adding it; addView runs only for attachToParent true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_act_wall_paper_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutActWallPaperListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.include_title;
            // The view found here is passed as a root to ViewCommentTitleBinding.bind below; an
            // exception thrown inside that call propagates directly and does not reach the error
            // path at the end.
            View titleBinding = rootView.findViewById(id);
            if (titleBinding == null) {
                break missingId;
            }
            ViewCommentTitleBinding binding_titleBinding = ViewCommentTitleBinding.bind(titleBinding);

            // Looked up only after the title has been bound, so a missing title is reported before
            // a missing list.
            id = com.dream.tmbz.R.id.listWallPaperListAct;
            RecyclerView wallPaperList = rootView.findViewById(id);
            if (wallPaperList == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.srlWallPaperList;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root is not a ConstraintLayout.
            return new LayoutActWallPaperListBinding((ConstraintLayout) rootView, binding_titleBinding,
                    wallPaperList, refreshLayout);
        }
        // id still holds the failed lookup, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
