/*
 * Wraps toast_customize_ui_layout, a ConstraintLayout with an ImageView under label1 and a
 * TextView under text. inflate delegates to bind, which searches the hierarchy for each id in
 * turn. It either returns a binding holding both views or throws naming the missing one.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ToastCustomizeUiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView labelImage;

  @NonNull
  public final TextView textLabel;

  private ToastCustomizeUiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView labelImage, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.labelImage = labelImage;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastCustomizeUiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastCustomizeUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_customize_ui_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastCustomizeUiLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // label1 is checked first, so if both views are missing the message names label1, not text.
      id = R.id.label1;
      ImageView labelImage = rootView.findViewById(id);
      if (labelImage == null) {
        break missingId;
      }

      // Reusing id for each lookup keeps it pointing at the latest search, which is the value the
      // error path reads.
      id = R.id.text;
      TextView textLabel = rootView.findViewById(id);
      if (textLabel == null) {
        break missingId;
      }

      return new ToastCustomizeUiLayoutBinding((ConstraintLayout) rootView, labelImage, textLabel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
