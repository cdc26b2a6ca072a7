/*
 * Binds the item_popular_recommend layout, pairing an ImageView, an ExoPlayer StyledPlayerView and
 * a TextView under a ConstraintLayout root. inflate creates the tree and delegates to bind, which
 * fetches the three children by id in a fixed order. The binding is built only when all three
 * exist. A missing child makes bind throw a NullPointerException whose message ends with that
 * child's resource name.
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
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import unnamed.StringDecoder;

public final class ItemPopularRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView popularRecommendImage;

  /**
   * Holds the StyledPlayerView found under its id. The binding attaches no player to it, so
   * playback setup is left to whoever holds the binding.
   */
  @NonNull
  public final StyledPlayerView popularRecommendSurfaceView;

  @NonNull
  public final TextView setUpSum;

  private ItemPopularRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView popularRecommendImage,
      @NonNull StyledPlayerView popularRecommendSurfaceView, @NonNull TextView setUpSum) {
    this.rootView = rootView;
    this.popularRecommendImage = popularRecommendImage;
    this.popularRecommendSurfaceView = popularRecommendSurfaceView;
    this.setUpSum = setUpSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopularRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopularRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_popular_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.popularRecommendImage;
      ImageView popularRecommendImage = rootView.findViewById(id);
      if (popularRecommendImage == null) {
        break missingId;
      }

      id = R.id.popularRecommendSurfaceView;
      // Assigning the result to StyledPlayerView is a cast, so the layout must declare this id on
      // that view class or a subclass of it.
      StyledPlayerView popularRecommendSurfaceView = rootView.findViewById(id);
      if (popularRecommendSurfaceView == null) {
        break missingId;
      }

      id = R.id.setUpSum;
      TextView setUpSum = rootView.findViewById(id);
      if (setUpSum == null) {
        break missingId;
      }

      return new ItemPopularRecommendBinding((ConstraintLayout) rootView, popularRecommendImage,
          popularRecommendSurfaceView, setUpSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this point means the labelled block was left by a break, so id names the first
    // child that findViewById did not return.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
