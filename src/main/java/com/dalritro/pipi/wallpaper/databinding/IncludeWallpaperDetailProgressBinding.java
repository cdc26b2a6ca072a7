/*
 * Holds typed references to four views of the wallpaper-detail progress layout, which is inflated
 * into a caller-supplied parent. inflate adds the layout's views to that parent and then hands the
 * parent to bind, so the parent becomes the binding's root. bind looks up each child by id in a
 * fixed order and stops at the first one it cannot find, reporting that id's resource name in a
 * NullPointerException. The ids come from two different R classes, so both resource sets must
 * define them.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class IncludeWallpaperDetailProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout flLoadDetailAd;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final RelativeLayout innerLayout;

  @NonNull
  public final RelativeLayout progressLayout;

  private IncludeWallpaperDetailProgressBinding(@NonNull View rootView,
      @NonNull RelativeLayout flLoadDetailAd, @NonNull LottieAnimationView loadingView,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.flLoadDetailAd = flLoadDetailAd;
    this.loadingView = loadingView;
    this.innerLayout = rl1;
    this.progressLayout = rlProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWallpaperDetailProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when a break leaves the block, it still names the view
    // that was not found.
    missingId: {
      id = R.id.flLoadDetailAd;
      RelativeLayout flLoadDetailAd = rootView.findViewById(R.id.flLoadDetailAd);
      if (flLoadDetailAd == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.pb;
      LottieAnimationView loadingView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.pb);
      if (loadingView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rl1;
      RelativeLayout innerLayout = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.rl1);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout progressLayout = rootView.findViewById(R.id.rlProgress);
      if (progressLayout == null) {
        break missingId;
      }

      return new IncludeWallpaperDetailProgressBinding(rootView, flLoadDetailAd, loadingView,
          innerLayout, progressLayout);
    }
    // Only reached through a break. getResourceName turns the failed id into its full resource
    // name for the message, so a missing rlProgress gives a name ending in rlProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }

  @NonNull
  public static IncludeWallpaperDetailProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since bind needs that parent as its root.
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches the parent
    // and not a separate returned child.
    inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.include_wallpaper_detail_progress, parent);
    return bind(parent);
  }
}
