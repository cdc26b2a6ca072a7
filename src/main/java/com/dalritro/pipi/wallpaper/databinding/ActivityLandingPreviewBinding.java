/*
 * Holds the views of the activity_landing_preview layout: an ad FrameLayout, a close ImageView and
 * a RecyclerView. inflate builds the tree and hands the root to bind. bind finds each view by id
 * in a fixed order and fails fast on the first one that is absent, so an instance is created only
 * when all three exist.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ActivityLandingPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView landingPreviewClose;

  /**
   * The field name differs from the layout id it is bound from, which is
   * landingPreviewRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityLandingPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView landingPreviewClose,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.landingPreviewClose = landingPreviewClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the addView below controls
    // attachment. A true flag with a null parent fails at that call.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_landing_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandingPreviewBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and all its descendants. Each null result breaks to the throw
    // below with id still holding the id just searched.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.landingPreviewClose;
      ImageView landingPreviewClose = rootView.findViewById(id);
      if (landingPreviewClose == null) {
        break missingId;
      }

      id = R.id.landingPreviewRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityLandingPreviewBinding((ConstraintLayout) rootView, adContainer,
          landingPreviewClose, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
