/*
 * Gives typed access to the loading dialog's Lottie animation view and its progress text. inflate
 * inflates the layout and passes its root to bind. bind looks up both children and builds the
 * object only when both exist.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id pb, so the field name does not match the layout id.
   */
  @NonNull
  public final LottieAnimationView progressAnimation;

  /**
   * Filled from the view with id tvProgress.
   */
  @NonNull
  public final TextView progressText;

  private DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progressAnimation, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressAnimation = progressAnimation;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.pb;
      LottieAnimationView progressAnimation = rootView.findViewById(id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvProgress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // Built only when both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new DialogLoadingBinding((ConstraintLayout) rootView, progressAnimation, progressText);
    }
    // If pb is missing, the message names pb, and tvProgress is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
