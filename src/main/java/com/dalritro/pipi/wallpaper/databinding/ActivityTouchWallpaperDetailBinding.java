/*
 * Binds the touch-wallpaper detail screen layout. It holds a FrameLayout container, back and
 * default image views, a RelativeLayout for the guide animation, two text views and a nested
 * binding for an included guide layout. bind resolves the seven ids in a fixed order, wraps the
 * include's root in its own binding, and returns an instance only when all seven are present. A
 * missing view makes bind throw a NullPointerException naming the first absent id. inflate always
 * routes through bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ActivityTouchWallpaperDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout glContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgDefaultView;

  /**
   * Not a view but a nested binding over the included guide layout; its root is found under the
   * lottieView id.
   */
  @NonNull
  public final LayoutMagicPreviewGuideBinding lottieView;

  @NonNull
  public final RelativeLayout rlGuideAnimContainer;

  @NonNull
  public final TextView tvCheckMore;

  @NonNull
  public final TextView tvSetWallpaper;

  /**
   * Private; bind calls it only once every argument has passed its null check.
   */
  private ActivityTouchWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout glContainer, @NonNull ImageView imgBack,
      @NonNull ImageView imgDefaultView, @NonNull LayoutMagicPreviewGuideBinding lottieView,
      @NonNull RelativeLayout rlGuideAnimContainer, @NonNull TextView tvCheckMore,
      @NonNull TextView tvSetWallpaper) {
    this.rootView = rootView;
    this.glContainer = glContainer;
    this.imgBack = imgBack;
    this.imgDefaultView = imgDefaultView;
    this.lottieView = lottieView;
    this.rlGuideAnimContainer = rlGuideAnimContainer;
    this.tvCheckMore = tvCheckMore;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTouchWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTouchWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, so bind gets the
    // expected ConstraintLayout even when a parent is given.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_touch_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTouchWallpaperDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked first, so this id is the one reported if it and any later views are missing.
      id = R.id.glContainer;
      FrameLayout glContainer = rootView.findViewById(id);
      if (glContainer == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgDefaultView;
      ImageView imgDefaultView = rootView.findViewById(id);
      if (imgDefaultView == null) {
        break missingId;
      }

      id = R.id.lottieView;
      View lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so the included layout is resolved even
      // when a later view in this method turns out to be missing.
      LayoutMagicPreviewGuideBinding binding_lottieView = LayoutMagicPreviewGuideBinding.bind(lottieView);

      id = R.id.rlGuideAnimContainer;
      RelativeLayout rlGuideAnimContainer = rootView.findViewById(id);
      if (rlGuideAnimContainer == null) {
        break missingId;
      }

      id = R.id.tvCheckMore;
      TextView tvCheckMore = rootView.findViewById(id);
      if (tvCheckMore == null) {
        break missingId;
      }

      id = R.id.tvSetWallpaper;
      TextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the arguments follow the constructor's
      // parameter order.
      return new ActivityTouchWallpaperDetailBinding((ConstraintLayout) rootView, glContainer,
          imgBack, imgDefaultView, binding_lottieView, rlGuideAnimContainer, tvCheckMore,
          tvSetWallpaper);
    }
    // getResourceName maps the failed id to its full name, and the exception message carries that
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
