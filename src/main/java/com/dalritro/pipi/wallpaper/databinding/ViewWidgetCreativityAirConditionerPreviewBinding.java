/*
 * Binds a layout whose root view is itself an AirConditionerView. There are no children to look up
 * and no field besides the root. inflate passes the inflated view to bind, which only checks for
 * null and casts.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerView;

import unnamed.StringDecoder;

/**
 * A view binding for root file /res/layout/view_widget_creativity_air_conditioner_preview.xml which uses #ViewBinding
 */
public final class ViewWidgetCreativityAirConditionerPreviewBinding implements ViewBinding {
  @NonNull
  private final AirConditionerView root;

  private ViewWidgetCreativityAirConditionerPreviewBinding(@NonNull AirConditionerView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public AirConditionerView getRoot() {
    return root;
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout parameters. Parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view_widget_creativity_air_conditioner_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerPreviewBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException. A non-null root of another class gets
    // past this check and fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    return new ViewWidgetCreativityAirConditionerPreviewBinding((AirConditionerView) rootView);
  }
}
