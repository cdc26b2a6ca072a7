/*
 * Holds typed references to the setup tutorial dialog: a close icon, a label image, a confirm text
 * and a title text. bind verifies these four children in order and returns a binding only when all
 * exist; otherwise it throws with the missing view's resource name. The inflate overloads build
 * the tree from dialog_theme_setup_tutorial and then call bind.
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

import unnamed.StringDecoder;

public final class DialogThemeSetupTutorialBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  private DialogThemeSetupTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView labelImage, @NonNull TextView confirmText,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.labelImage = labelImage;
    this.confirmText = confirmText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogThemeSetupTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeSetupTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_theme_setup_tutorial, parent, false);
    // When attaching, the root is added after parent's existing children, keeping the layout
    // params the inflater gave it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeSetupTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.lab1;
      ImageView labelImage = rootView.findViewById(id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // If tvTitle is absent, bind throws after the three earlier lookups have succeeded, naming
      // only tvTitle.
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast of rootView happens only after all four children are found.
      return new DialogThemeSetupTutorialBinding((ConstraintLayout) rootView, closeButton,
          labelImage, confirmText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
