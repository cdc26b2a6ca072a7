/*
 * Wraps test_widget_item, a layout made of a single TextView that serves as both the root and
 * itemText. Inflation flows through the three-argument inflate into bind, which only checks for
 * null and casts.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class TestWidgetItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemText;

  private TestWidgetItemBinding(@NonNull TextView rootView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TestWidgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestWidgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_widget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestWidgetItemBinding bind(@NonNull View rootView) {
    // Rejects null up front, so the failure is a NullPointerException raised here rather than one
    // from a later use of the fields.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.emptyString(""));
    }
    // A root that is not a TextView throws ClassCastException at this cast.
    TextView itemText = (TextView) rootView;

    return new TestWidgetItemBinding((TextView) rootView, itemText);
  }
}
