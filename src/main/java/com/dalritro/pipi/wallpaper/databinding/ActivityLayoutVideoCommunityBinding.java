/*
 * Binds the activity_layout_video_community layout to two ImageViews and a RecyclerView under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind. bind looks each
 * view up by id and throws on the first missing one, so every returned binding has all three.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ActivityLayoutVideoCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from imgClose. previewImage and recyclerView likewise come from imgPreView and rcvList.
   */
  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityLayoutVideoCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull ImageView previewImage,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.previewImage = previewImage;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutVideoCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutVideoCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so it needs a
    // non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_layout_video_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayoutVideoCommunityBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and never after, so on a break it identifies the view
    // that was null. For example, a missing rcvList leaves id at rcvList.
    missingId: {
      id = R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.imgPreView;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityLayoutVideoCommunityBinding((ConstraintLayout) rootView, closeImage,
          previewImage, recyclerView);
    }
    // Builds the exception message from the decoded text plus the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
