/*
 * Binds test_widget_default_1_2, whose only exposed view is the RelativeLayout root itself.
 * inflate inflates the layout unattached, adds it to parent when asked, and calls bind, which
 * checks for null and casts the root. bind performs no child lookups.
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

public final class TestWidgetDefault12Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * widgetLayout is the same object as rootView, because bind passes the same cast root for both.
   */
  @NonNull
  public final RelativeLayout widgetLayout;

  private TestWidgetDefault12Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout widgetLayout) {
    this.rootView = rootView;
    this.widgetLayout = widgetLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestWidgetDefault12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestWidgetDefault12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root for bind, and attachToParent true then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.test_widget_default_1_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestWidgetDefault12Binding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the decoded message, and a root that is not a
    // RelativeLayout throws a ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    RelativeLayout widgetLayout = (RelativeLayout) rootView;

    return new TestWidgetDefault12Binding((RelativeLayout) rootView, widgetLayout);
  }
}
