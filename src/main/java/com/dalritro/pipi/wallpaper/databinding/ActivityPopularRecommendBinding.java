/*
 * Binds the popular-recommend layout to typed view references. inflate builds the tree, optionally
 * adds it to a parent, and always passes the root to bind. bind resolves six child views by id in
 * a fixed order: a progress container, a Lottie animation, a close image, a RecyclerView, a title
 * image and a set-wallpaper text view. It returns them with the ConstraintLayout root, or throws
 * on the first one it cannot find. The holder stores the references and never changes them
 * afterwards.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ActivityPopularRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout detailProgress;

  @NonNull
  public final LottieAnimationView progressAnimation;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RecyclerView popularRecyclerView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView setWallpaperButton;

  private ActivityPopularRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout detailProgress, @NonNull LottieAnimationView progressAnimation,
      @NonNull ImageView closeImage, @NonNull RecyclerView popularRecyclerView,
      @NonNull ImageView titleImage, @NonNull TextView setWallpaperButton) {
    this.rootView = rootView;
    this.detailProgress = detailProgress;
    this.progressAnimation = progressAnimation;
    this.closeImage = closeImage;
    this.popularRecyclerView = popularRecyclerView;
    this.titleImage = titleImage;
    this.setWallpaperButton = setWallpaperButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopularRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopularRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that addView below does the attaching, and only when asked;
    // passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_popular_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopularRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and any null breaks to the throw with id still set. For
    // example, if pb and setWallpaperButton are both absent, the error names only pb, because the
    // search stops there.
    missingId: {
      id = R.id.detailProgress;
      RelativeLayout detailProgress = rootView.findViewById(id);
      if (detailProgress == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.pb;
      LottieAnimationView progressAnimation = rootView.findViewById(id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = R.id.popularRecommendClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.popularRecyclerView;
      RecyclerView popularRecyclerView = rootView.findViewById(id);
      if (popularRecyclerView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.popular_wallpaper_title;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.setWallpaperButton;
      TextView setWallpaperButton = rootView.findViewById(id);
      if (setWallpaperButton == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws a ClassCastException here rather than the NullPointerException below.
      return new ActivityPopularRecommendBinding((ConstraintLayout) rootView, detailProgress,
          progressAnimation, closeImage, popularRecyclerView, titleImage, setWallpaperButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name of the first missing id, and the
    // exception message ends with it.
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
