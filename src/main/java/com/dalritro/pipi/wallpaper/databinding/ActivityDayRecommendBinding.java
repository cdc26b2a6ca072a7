/*
 * Binds the daily recommendation layout. inflate builds the tree, and bind finds a header view, a
 * back ImageView, a title TextView, a SmartRefreshLayout and a RecyclerView, in that order. Each
 * lookup must succeed before the next one runs. The first failure leaves its id behind and is
 * reported as a NullPointerException with the resource name, and a view of another type fails its
 * cast. The binding holds only final references and does no other work.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityDayRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headBg;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView imgTitle;

  @NonNull
  public final SmartRefreshLayout refreshDayRecommend;

  @NonNull
  public final RecyclerView timeRecyclerView;

  private ActivityDayRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull View headBg,
      @NonNull ImageView imgBack, @NonNull TextView imgTitle,
      @NonNull SmartRefreshLayout refreshDayRecommend, @NonNull RecyclerView timeRecyclerView) {
    this.rootView = rootView;
    this.headBg = headBg;
    this.imgBack = imgBack;
    this.imgTitle = imgTitle;
    this.refreshDayRecommend = refreshDayRecommend;
    this.timeRecyclerView = timeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root rather than the parent. bind depends on
    // getting that root so it can cast it to ConstraintLayout, and addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.activity_day_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headBg;
      // headBg is kept as a plain View, so no cast is needed and any element type with this id is
      // accepted.
      View headBg = rootView.findViewById(id);
      if (headBg == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgBack;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      // The element with this id must be a TextView or a subclass, or the cast fails.
      TextView imgTitle = (TextView) rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.refreshDayRecommend;
      SmartRefreshLayout refreshDayRecommend = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshDayRecommend == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.timeRecyclerView;
      RecyclerView timeRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (timeRecyclerView == null) {
        break missingId;
      }

      // The binding is built only once all five views are found. If refreshDayRecommend were
      // missing, timeRecyclerView would not be searched and the error would name
      // refreshDayRecommend.
      return new ActivityDayRecommendBinding((ConstraintLayout) rootView, headBg, imgBack, imgTitle,
          refreshDayRecommend, timeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
