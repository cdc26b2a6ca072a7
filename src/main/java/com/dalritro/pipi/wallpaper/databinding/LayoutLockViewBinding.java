/*
 * Binds a lock view layout that holds a Lottie finger animation, a background image and a main
 * text, inside a ConstraintLayout root. inflate loads layout_lock_view and passes the root to
 * bind. bind resolves the three children in order and throws a NullPointerException naming the
 * first id it could not find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutLockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView fingerAnimation;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView mainText;

  /**
   * Reached only from bind, once all three views are known to be non-null.
   */
  private LayoutLockViewBinding(@NonNull ConstraintLayout root,
      @NonNull LottieAnimationView fingerAnimation, @NonNull ImageView backgroundImage,
      @NonNull TextView mainText) {
    this.root = root;
    this.fingerAnimation = fingerAnimation;
    this.backgroundImage = backgroundImage;
    this.mainText = mainText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the view is added manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_lock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLockViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This id comes from the wallpaper package's R; the next two come from com.dream.tmbz R.
      id = R.id.finger;
      LottieAnimationView fingerAnimation = rootView.findViewById(R.id.finger);
      if (fingerAnimation == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgBg;
      ImageView backgroundImage = rootView.findViewById(com.dream.tmbz.R.id.imgBg);
      if (backgroundImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView mainText = rootView.findViewById(com.dream.tmbz.R.id.tv1);
      if (mainText == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException here.
      return new LayoutLockViewBinding((ConstraintLayout) rootView, fingerAnimation,
          backgroundImage, mainText);
    }
    // id still holds the lookup that returned null. Its resource name is appended to the
    // StringDecoder string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
