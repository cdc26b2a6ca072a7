/*
 * Holds typed references to the video tutorial dialog: a close icon and an ExoPlayer
 * StyledPlayerView. bind needs both children present and a ConstraintLayout root. The player view
 * is only located here; attaching a player to it is left to whoever holds the binding.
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

public final class DialogThemeSetupVideoTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  /**
   * Typed as StyledPlayerView, so the generic cast on the lookup throws ClassCastException if the
   * view with this id is of another class.
   */
  @NonNull
  public final StyledPlayerView playerView;

  private DialogThemeSetupVideoTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull StyledPlayerView playerView) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogThemeSetupVideoTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached form: the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeSetupVideoTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_theme_setup_video_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeSetupVideoTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // There are only two lookups, so a missing themeTutorialPlayerView is reported even when the
      // close icon was found.
      id = R.id.themeTutorialClose;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.themeTutorialPlayerView;
      StyledPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      return new DialogThemeSetupVideoTutorialBinding((ConstraintLayout) rootView, closeButton,
          playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
