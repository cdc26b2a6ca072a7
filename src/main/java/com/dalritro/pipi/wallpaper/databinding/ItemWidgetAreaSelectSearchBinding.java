/*
 * Binds a layout made of one TextView and nothing else, keeping that view as the root. Both
 * inflate overloads feed bind, which only guards against null before casting.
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

public final class ItemWidgetAreaSelectSearchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemWidgetAreaSelectSearchBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetAreaSelectSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetAreaSelectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent can supply layout params, then attaches only when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_area_select_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetAreaSelectSearchBinding bind(@NonNull View rootView) {
    // With no children to resolve, a null root is the only failure this method reports by message.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.emptyString(""));
    }

    // A top view that is not a TextView makes this cast throw a ClassCastException.
    return new ItemWidgetAreaSelectSearchBinding((TextView) rootView);
  }
}
