/*
 * Binds the desktop island widget list item. Its six named children are two FrameLayouts, two
 * Lottie animation views, an image and a name text. inflate creates the tree detached from any
 * parent, adds it by hand when asked, and passes the top view to bind. bind fetches the children
 * in a fixed order and builds the holder once all are present; otherwise it throws an exception
 * naming the first missing view.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemDesktopIslandWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout cdCover;

  /**
   * A LottieAnimationView from the Lottie library; starting or loading its animation is left to
   * the code holding this binding.
   */
  @NonNull
  public final LottieAnimationView islandPetLottie;

  @NonNull
  public final FrameLayout islandType;

  @NonNull
  public final LottieAnimationView islandTypeMusic;

  @NonNull
  public final ImageView islandTypeWx;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ItemDesktopIslandWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout cdCover, @NonNull LottieAnimationView islandPetLottie,
      @NonNull FrameLayout islandType, @NonNull LottieAnimationView islandTypeMusic,
      @NonNull ImageView islandTypeWx, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.islandPetLottie = islandPetLottie;
    this.islandType = islandType;
    this.islandTypeMusic = islandTypeMusic;
    this.islandTypeWx = islandTypeWx;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDesktopIslandWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDesktopIslandWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item layout itself; the parent, if any, is used
    // only to build its layout params.
    View root = inflater.inflate(R.layout.item_desktop_island_widget_list, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesktopIslandWidgetListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id. If islandTypeMusic is missing, the checks for cdCover, islandPetLottie and islandType
    // pass first, and islandTypeWx and tvName are never looked up.
    missingId: {
      id = R.id.cdCover;
      FrameLayout cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.islandPetLottie;
      LottieAnimationView islandPetLottie = rootView.findViewById(id);
      if (islandPetLottie == null) {
        break missingId;
      }

      id = R.id.islandType;
      FrameLayout islandType = rootView.findViewById(id);
      if (islandType == null) {
        break missingId;
      }

      id = R.id.islandTypeMusic;
      LottieAnimationView islandTypeMusic = rootView.findViewById(id);
      if (islandTypeMusic == null) {
        break missingId;
      }

      id = R.id.islandTypeWx;
      ImageView islandTypeWx = rootView.findViewById(id);
      if (islandTypeWx == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Requires the top view to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ItemDesktopIslandWidgetListBinding((ConstraintLayout) rootView, cdCover,
          islandPetLottie, islandType, islandTypeMusic, islandTypeWx, tvName);
    }
    // Only a break reaches here, so id is the missing view, and its resource name is appended to
    // the decoded text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
