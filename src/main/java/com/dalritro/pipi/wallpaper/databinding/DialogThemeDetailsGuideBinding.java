/*
 * Holds typed references to the views of the theme-details guide dialog layout: a close icon, a
 * selection group, three labels (the middle one a Lottie animation view) and a tutorial text. Both
 * inflate methods end in bind, which looks each child up once and either returns a fully filled
 * instance or throws. The fields are final, so they never change afterwards.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogThemeDetailsGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final Group selectGroup;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LottieAnimationView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView tutorialText;

  private DialogThemeDetailsGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull Group selectGroup, @NonNull TextView label1,
      @NonNull LottieAnimationView label2, @NonNull TextView label3,
      @NonNull TextView tutorialText) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.selectGroup = selectGroup;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogThemeDetailsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeDetailsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent. Here parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_theme_details_guide, parent, false);
    // With the flag true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeDetailsGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's id, so
    // only the first missing view in this order is reported and later ones are never looked up.
    missingId: {
      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.gpAllSelect;
      Group selectGroup = rootView.findViewById(id);
      if (selectGroup == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_2;
      LottieAnimationView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = rootView.findViewById(id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.themeDetailsGuideTutorial;
      TextView tutorialText = rootView.findViewById(id);
      if (tutorialText == null) {
        break missingId;
      }

      return new DialogThemeDetailsGuideBinding((ConstraintLayout) rootView, closeButton,
          selectGroup, label1, label2, label3, tutorialText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
