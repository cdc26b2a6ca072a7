/*
 * Binds the activity_keywords layout to a title include, a RecyclerView and a refresh layout.
 * inflate builds the view tree and hands its root to bind, or bind can be called on a tree that
 * already exists. bind looks each view up by id and stores it in a final field. Any missing view
 * stops binding with an exception, so a returned instance always holds all three.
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

public final class ActivityKeywordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final RecyclerView keywordsRecyclerView;

  @NonNull
  public final SmartRefreshLayout srlWallPaperList;

  private ActivityKeywordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCommentTitleBinding includeTitle, @NonNull RecyclerView keywordsRecyclerView,
      @NonNull SmartRefreshLayout srlWallPaperList) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.keywordsRecyclerView = keywordsRecyclerView;
    this.srlWallPaperList = srlWallPaperList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeywordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no parent to build layout
    // params from, and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeywordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent,
    // while the addView below does the attaching. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_keywords, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeywordsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check, so when a break leaves this block, id names the
    // first view that was not found. For example, a layout without keywordsRecyclerView exits at
    // the second check with that view's id.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = com.dream.tmbz.R.id.keywordsRecyclerView;
      RecyclerView keywordsRecyclerView = rootView.findViewById(id);
      if (keywordsRecyclerView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.srlWallPaperList;
      SmartRefreshLayout srlWallPaperList = rootView.findViewById(id);
      if (srlWallPaperList == null) {
        break missingId;
      }

      return new ActivityKeywordsBinding((ConstraintLayout) rootView, binding_includeTitle,
          keywordsRecyclerView, srlWallPaperList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
