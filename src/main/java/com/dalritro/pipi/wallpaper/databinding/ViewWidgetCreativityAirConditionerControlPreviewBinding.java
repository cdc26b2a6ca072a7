/*
 * Binds the preview layout whose root is a FrameLayout holding one AirConditionerControlView. Both
 * inflate overloads end in bind. bind looks the child up by id and wraps the root and child in an
 * immutable holder. If the child is absent, bind throws a NullPointerException whose message ends
 * with the resource name of the missing id.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.air_conditioner.AirConditionerControlView;

import unnamed.StringDecoder;

/**
 * A view binding for root file /res/layout/view_widget_creativity_air_conditioner_control_preview.xml which uses #ViewBinding
 */
public final class ViewWidgetCreativityAirConditionerControlPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AirConditionerControlView controlView;

  private ViewWidgetCreativityAirConditionerControlPreviewBinding(@NonNull FrameLayout root,
      @NonNull AirConditionerControlView controlView) {
    this.root = root;
    this.controlView = controlView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlPreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and attaching
    // happens on the next line. So parent must be non-null whenever attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.view_widget_creativity_air_conditioner_control_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCreativityAirConditionerControlPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. After a break out of the labeled block it still holds the id
    // that failed, so that id can be turned into its resource name.
    missingId: {
      id = R.id.controlView;
      AirConditionerControlView controlView = rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewWidgetCreativityAirConditionerControlPreviewBinding((FrameLayout) rootView,
          controlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
