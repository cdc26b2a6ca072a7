/*
 * Binds the activity_magic layout to eight views: a no-network group (a ConstraintLayout, an
 * ImageView and two TextViews), an ad FrameLayout, a title include, a RecyclerView and a refresh
 * layout. inflate builds the tree and forwards the root to bind. bind looks the views up by id in
 * field order and turns the include into a nested ViewCommentTitleBinding. It throws on the first
 * missing view, so every field of a returned binding comes from a view that was found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.StringDecoder;

public final class ActivityMagicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Root of the no-network views. imgNoNet, tvNoNet1 and tvNoNet2 are looked up separately from
   * the whole tree, not from within this group.
   */
  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final FrameLayout flDetailVideoAd;

  @NonNull
  public final ImageView imgNoNet;

  /**
   * Holds the nested binding for the included title, not the include's view itself.
   */
  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final RecyclerView recyclerViewMagic;

  @NonNull
  public final SmartRefreshLayout refreshMagic;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  private ActivityMagicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull FrameLayout flDetailVideoAd,
      @NonNull ImageView imgNoNet, @NonNull ViewCommentTitleBinding includeTitle,
      @NonNull RecyclerView recyclerViewMagic, @NonNull SmartRefreshLayout refreshMagic,
      @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.flDetailVideoAd = flDetailVideoAd;
    this.imgNoNet = imgNoNet;
    this.includeTitle = includeTitle;
    this.recyclerViewMagic = recyclerViewMagic;
    this.refreshMagic = refreshMagic;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. addView attaches only when asked and then needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_magic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagicBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in the order below, and the first null skips all later ones. For example,
    // with refreshMagic absent, the five earlier views are found and id is left at refreshMagic's
    // id.
    missingId: {
      id = R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = R.id.flDetailVideoAd;
      FrameLayout flDetailVideoAd = rootView.findViewById(id);
      if (flDetailVideoAd == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested bind is reached only after the include was found, so a missing include is
      // reported under includeTitle's id.
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = R.id.recyclerViewMagic;
      RecyclerView recyclerViewMagic = rootView.findViewById(id);
      if (recyclerViewMagic == null) {
        break missingId;
      }

      id = R.id.refreshMagic;
      SmartRefreshLayout refreshMagic = rootView.findViewById(id);
      if (refreshMagic == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView tvNoNet1 = rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView tvNoNet2 = rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root. The arguments must follow the private
      // constructor's order, since it assigns each one to the field of the same name.
      return new ActivityMagicBinding((ConstraintLayout) rootView, clNoNetRoot, flDetailVideoAd,
          imgNoNet, binding_includeTitle, recyclerViewMagic, refreshMagic, tvNoNet1, tvNoNet2);
    }
    // Converts the id left by the failed lookup to its full resource name and appends it to the
    // decoded message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
