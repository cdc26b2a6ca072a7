/*
 * Wraps the inflated preview dialog layout so callers reach its six child views through typed
 * fields rather than repeated lookups. Callers either use inflate, which inflates the layout and
 * passes the new root to bind, or call bind on a view that already holds this layout. bind
 * resolves every child by id before the constructor runs, so a returned instance has all fields
 * set. Any absent child ends in a NullPointerException that names its id.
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
import com.dalritro.pipi.wallpaper.base.custom.LockView;

import unnamed.StringDecoder;

public final class DialogLayoutPreviewForCpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSetCp;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LockView lockView;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  private DialogLayoutPreviewForCpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSetCp, @NonNull ImageView imgClose, @NonNull LockView lockView,
      @NonNull StyledPlayerView playerView, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.clSetCp = clSetCp;
    this.imgClose = imgClose;
    this.lockView = lockView;
    this.playerView = playerView;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutPreviewForCpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutPreviewForCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout's own
    // root rather than the parent; a given parent only supplies layout params.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_layout_preview_for_cp,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutPreviewForCpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.clSetCp;
      ConstraintLayout clSetCp = rootView.findViewById(id);
      if (clSetCp == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.lockView;
      LockView lockView = rootView.findViewById(id);
      if (lockView == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogLayoutPreviewForCpBinding((ConstraintLayout) rootView, clSetCp, imgClose,
          lockView, playerView, tv1, tv2);
    }
    // id still holds the last id tried. For example, with clSetCp and imgClose found but lockView
    // absent, id is R.id.lockView and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
