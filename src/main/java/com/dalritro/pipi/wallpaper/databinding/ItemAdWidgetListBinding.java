/*
 * Wraps a layout whose root is a SuperFrameLayout and which has no child views to look up, so bind
 * only casts the root. The same view object fills both rootView and contentView.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.SuperFrameLayout;

import unnamed.StringDecoder;

public final class ItemAdWidgetListBinding implements ViewBinding {
  @NonNull
  private final SuperFrameLayout rootView;

  @NonNull
  public final SuperFrameLayout contentView;

  private ItemAdWidgetListBinding(@NonNull SuperFrameLayout rootView,
      @NonNull SuperFrameLayout contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public SuperFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the item root itself, which bind then casts.
    View root = inflater.inflate(R.layout.item_ad_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdWidgetListBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast without error and be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // contentView and rootView refer to one object. The cast throws ClassCastException if the root
    // is not a SuperFrameLayout.
    SuperFrameLayout contentView = (SuperFrameLayout) rootView;

    return new ItemAdWidgetListBinding((SuperFrameLayout) rootView, contentView);
  }
}
