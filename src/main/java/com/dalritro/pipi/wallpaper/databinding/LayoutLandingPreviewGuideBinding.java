/*
 * Binds a guide overlay whose only child field is a Lottie animation view, inside a
 * ConstraintLayout root. inflate loads layout_landing_preview_guide and passes the root to bind,
 * which finds the animation view and builds the binding or throws.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutLandingPreviewGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The animation view is found under the id labelFingers.
   */
  @NonNull
  public final LottieAnimationView fingersAnimation;

  private LayoutLandingPreviewGuideBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView fingersAnimation) {
    this.root = root;
    this.fingersAnimation = fingersAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLandingPreviewGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandingPreviewGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_landing_preview_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandingPreviewGuideBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block or id variable; the one id is checked and
    // reported directly.
    LottieAnimationView fingersAnimation = rootView.findViewById(R.id.labelFingers);
    if (fingersAnimation == null) {
      // The missing view's resource name is appended to the StringDecoder result to form the
      // NullPointerException message.
      String missingId = rootView.getResources().getResourceName(R.id.labelFingers);
      throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new LayoutLandingPreviewGuideBinding((ConstraintLayout) rootView, fingersAnimation);
  }
}
