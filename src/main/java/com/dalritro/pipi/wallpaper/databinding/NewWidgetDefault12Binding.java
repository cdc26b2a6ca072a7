/*
 * Binds the new_widget_default_1_2 layout, whose only bound view is its FrameLayout root. bind
 * does no id lookup: it casts the root and stores it twice, as rootView and as contentLayout, so
 * both fields refer to the same object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class NewWidgetDefault12Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentLayout;

  private NewWidgetDefault12Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWidgetDefault12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWidgetDefault12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_widget_default_1_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWidgetDefault12Binding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts and be stored, since casting null
    // succeeds.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.emptyString(""));
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new NewWidgetDefault12Binding((FrameLayout) rootView, contentLayout);
  }
}
