/*
 * Binds the tag-list header layout, a ConstraintLayout holding four text views, to typed fields.
 * The main list binding calls bind on its included details_title view, while inflate serves
 * callers that build the header on its own; both paths end in the same id-by-id lookup.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutActWallPaperListForTagHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailedFollowState;

  @NonNull
  public final TextView detailsInfo;

  @NonNull
  public final TextView followPeople;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Private; bind is the only caller, and it passes four views it has already checked.
   */
  private LayoutActWallPaperListForTagHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailedFollowState, @NonNull TextView detailsInfo,
      @NonNull TextView followPeople, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.detailedFollowState = detailedFollowState;
    this.detailsInfo = detailsInfo;
    this.followPeople = followPeople;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActWallPaperListForTagHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActWallPaperListForTagHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching happens below, so bind
    // receives the header root and not the parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_act_wall_paper_list_for_tag_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActWallPaperListForTagHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Ids are checked in field order, so if several views are absent, the exception reports the
    // first of detailed_follow_state, details_info, follow_people and tvTitleName that is missing.
    missingId: {
      id = R.id.detailed_follow_state;
      TextView detailedFollowState = rootView.findViewById(id);
      if (detailedFollowState == null) {
        break missingId;
      }

      id = R.id.details_info;
      TextView detailsInfo = rootView.findViewById(id);
      if (detailsInfo == null) {
        break missingId;
      }

      id = R.id.follow_people;
      TextView followPeople = rootView.findViewById(id);
      if (followPeople == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast assumes the header root is a ConstraintLayout, matching the type that getRoot
      // returns.
      return new LayoutActWallPaperListForTagHeaderBinding((ConstraintLayout) rootView,
          detailedFollowState, detailsInfo, followPeople, tvTitleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
