/*
 * Binds dialog_add_dynamic_widget: bind looks up two images and three text views under a
 * ConstraintLayout root and keeps them in public final fields. The lookups run in a fixed order,
 * and the first missing one aborts with a NullPointerException naming that id, so every binding
 * returned has all its fields set.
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

public final class DialogAddDynamicWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView addText;

  private DialogAddDynamicWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView closeImage, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView addText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.closeImage = closeImage;
    this.text1 = text1;
    this.text2 = text2;
    this.addText = addText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDynamicWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDynamicWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent only supplying layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_add_dynamic_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDynamicWidgetBinding bind(@NonNull View rootView) {
    // Holds the id just tried, so a break leaves it on the missing view. For example, if tvAdd is
    // absent, four lookups pass and the error names R.id.tvAdd.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAdd;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type throws ClassCastException.
      return new DialogAddDynamicWidgetBinding((ConstraintLayout) rootView, firstImage, closeImage,
          text1, text2, addText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
