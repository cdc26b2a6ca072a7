/*
 * Binds the theme preview screen layout, holding its close button, two image views and an
 * ExoPlayer StyledPlayerView. bind looks up the four ids in order and returns an instance only
 * when all of them are found. Otherwise it throws a NullPointerException carrying the resource
 * name of the first missing one. inflate is the usual entry point and always ends in bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import unnamed.StringDecoder;

public final class ActivityThemePreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgThemeBg;

  @NonNull
  public final ImageView imgThemePre;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityThemePreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgThemeBg, @NonNull ImageView imgThemePre,
      @NonNull StyledPlayerView playerView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgThemeBg = imgThemeBg;
    this.imgThemePre = imgThemePre;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemePreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemePreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root; the optional parent
    // only supplies layout params.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_theme_pre_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemePreViewBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgThemeBg;
      ImageView imgThemeBg = rootView.findViewById(id);
      if (imgThemeBg == null) {
        break missingId;
      }

      id = R.id.imgThemePre;
      ImageView imgThemePre = rootView.findViewById(id);
      if (imgThemePre == null) {
        break missingId;
      }

      id = R.id.playerView;
      // findViewById is generic, so this assignment casts to StyledPlayerView; a view of another
      // type under this id throws ClassCastException.
      StyledPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      return new ActivityThemePreViewBinding((ConstraintLayout) rootView, imgClose, imgThemeBg,
          imgThemePre, playerView);
    }
    // id holds the value set just before the failed lookup, and getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
