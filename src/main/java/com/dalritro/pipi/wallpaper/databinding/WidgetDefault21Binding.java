/*
 * Wraps the widget_default_2_1 layout, whose binding has no child fields and holds only its
 * RelativeLayout root. The inflate overloads end in bind, which rejects a null view and then casts
 * it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDefault21Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private WidgetDefault21Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDefault21Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDefault21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.widget_default_2_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDefault21Binding bind(@NonNull View rootView) {
    // No findViewById call runs here, so this explicit check is the only guard against a null
    // rootView.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // A root that is not a RelativeLayout throws ClassCastException.
    return new WidgetDefault21Binding((RelativeLayout) rootView);
  }
}
