/*
 * Binds the tag-list screen layout, whose root is a CoordinatorLayout, to typed fields so callers
 * reach its views without their own lookups. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or pass an already inflated root to bind. bind
 * looks up each view by id in a fixed order and binds the included header through
 * LayoutActWallPaperListForTagHeaderBinding. It builds the object only once every view is found;
 * otherwise it throws, naming the first absent id. All fields are final and set once in the
 * private constructor.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutActWallPaperListForTagBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout behaviorContent;

  @NonNull
  public final FrameLayout detailsHead;

  @NonNull
  public final LayoutActWallPaperListForTagHeaderBinding detailsTitle;

  @NonNull
  public final RecyclerView listWallPaperListAct;

  @NonNull
  public final LinearLayout llBackTitle;

  @NonNull
  public final ImageView paperTagBackground;

  @NonNull
  public final TextView simpleFollowState;

  @NonNull
  public final RelativeLayout simpleTitle;

  @NonNull
  public final SmartRefreshLayout srlWallPaperList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling here.
   */
  private LayoutActWallPaperListForTagBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout behaviorContent, @NonNull FrameLayout detailsHead,
      @NonNull LayoutActWallPaperListForTagHeaderBinding detailsTitle,
      @NonNull RecyclerView listWallPaperListAct, @NonNull LinearLayout llBackTitle,
      @NonNull ImageView paperTagBackground, @NonNull TextView simpleFollowState,
      @NonNull RelativeLayout simpleTitle, @NonNull SmartRefreshLayout srlWallPaperList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.behaviorContent = behaviorContent;
    this.detailsHead = detailsHead;
    this.detailsTitle = detailsTitle;
    this.listWallPaperListAct = listWallPaperListAct;
    this.llBackTitle = llBackTitle;
    this.paperTagBackground = paperTagBackground;
    this.simpleFollowState = simpleFollowState;
    this.simpleTitle = simpleTitle;
    this.srlWallPaperList = srlWallPaperList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActWallPaperListForTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActWallPaperListForTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params for the root. Attaching is done
    // by the explicit addView below instead, so the returned view is the root of this layout and
    // not the parent.
    View root = inflater.inflate(R.layout.layout_act_wall_paper_list_for_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActWallPaperListForTagBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step stores its id in id before the lookup, so after a break id still holds the id that
    // was not found; for example, if details_head is absent, id equals R.id.details_head when
    // control reaches the throw.
    missingId: {
      id = R.id.behavior_content;
      LinearLayout behaviorContent = rootView.findViewById(id);
      if (behaviorContent == null) {
        break missingId;
      }

      id = R.id.details_head;
      FrameLayout detailsHead = rootView.findViewById(id);
      if (detailsHead == null) {
        break missingId;
      }

      id = R.id.details_title;
      // Looked up as a plain View because it is the root of an included layout. The header binding
      // on the next step checks that layout's children itself and throws from there if one is
      // missing, before any later id here is checked.
      View detailsTitle = rootView.findViewById(id);
      if (detailsTitle == null) {
        break missingId;
      }
      LayoutActWallPaperListForTagHeaderBinding binding_detailsTitle = LayoutActWallPaperListForTagHeaderBinding.bind(detailsTitle);

      id = com.dream.tmbz.R.id.listWallPaperListAct;
      RecyclerView listWallPaperListAct = rootView.findViewById(id);
      if (listWallPaperListAct == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.llBackTitle;
      LinearLayout llBackTitle = rootView.findViewById(id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.paper_tag_background;
      ImageView paperTagBackground = rootView.findViewById(id);
      if (paperTagBackground == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.simple_follow_state;
      TextView simpleFollowState = rootView.findViewById(id);
      if (simpleFollowState == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.simple_title;
      RelativeLayout simpleTitle = rootView.findViewById(id);
      if (simpleTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.srlWallPaperList;
      SmartRefreshLayout srlWallPaperList = rootView.findViewById(id);
      if (srlWallPaperList == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; a different root type would
      // fail here with ClassCastException rather than with the missing-id error.
      return new LayoutActWallPaperListForTagBinding((CoordinatorLayout) rootView, behaviorContent,
          detailsHead, binding_detailsTitle, listWallPaperListAct, llBackTitle, paperTagBackground,
          simpleFollowState, simpleTitle, srlWallPaperList, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so the exception text names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
