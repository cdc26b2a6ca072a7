/*
 * Inflates a RelativeLayout-rooted form that holds a custom input field, a count label and a
 * title, then binds the three by id. The inflate overloads differ only in whether the new root is
 * added to a parent. Both hand the root to bind, which either returns a complete binding or throws
 * a NullPointerException naming the first id it cannot find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText;

import unnamed.StringDecoder;

public final class WidgetDetailCustomCustomTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomEditText inputField;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  private WidgetDetailCustomCustomTextBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomEditText inputField, @NonNull TextView countText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.countText = countText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomCustomTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, which gives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomCustomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A given parent only shapes the root's layout params,
    // and addView below attaches the root on request. A null parent with attachToParent true fails
    // inside addView.
    View root = inflater.inflate(R.layout.widget_detail_custom_custom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomCustomTextBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.etInput;
      CustomEditText inputField = rootView.findViewById(R.id.etInput);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView countText = rootView.findViewById(R.id.tvCount);
      if (countText == null) {
        break missingId;
      }

      // The title id is read from the other R class, and id records that exact value for the error
      // message.
      id = com.dream.tmbz.R.id.tvTitle;
      TextView titleText = rootView.findViewById(com.dream.tmbz.R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new WidgetDetailCustomCustomTextBinding((RelativeLayout) rootView, inputField,
          countText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
