/*
 * Wraps the widget_default_2_2 layout, which has a RelativeLayout root and exposes that root a
 * second time as contentView. The inflate overloads delegate to bind, and bind accepts any
 * non-null view whose type is RelativeLayout. Because no child lookup happens, a binding is always
 * built once the null check and the cast pass.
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

public final class WidgetDefault22Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public alias for the root, since bind passes the same object for both fields.
   */
  @NonNull
  public final RelativeLayout contentView;

  private WidgetDefault22Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDefault22Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means detached inflation without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDefault22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.widget_default_2_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDefault22Binding bind(@NonNull View rootView) {
    // Explicit null guard, since no lookup would otherwise fail on a null rootView before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The same root object is used for contentView and rootView, so changes through either field
    // affect one view.
    RelativeLayout _contentView = (RelativeLayout) rootView;
    return new WidgetDefault22Binding((RelativeLayout) rootView, _contentView);
  }
}
