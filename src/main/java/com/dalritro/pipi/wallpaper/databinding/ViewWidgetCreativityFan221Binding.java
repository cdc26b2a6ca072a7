/*
 * Binds a FrameLayout layout with two ImageView children, a background and a fan base, and exposes
 * them as final fields. Both inflate overloads end in bind. bind looks the children up in a fixed
 * order and stops at the first one absent, throwing a NullPointerException whose message ends with
 * that id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

/**
 * A view binding for root file /res/layout/view_widget_creativity_fan_22_1.xml which uses #ViewBinding
 */
public final class ViewWidgetCreativityFan221Binding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView fanBase;

  private ViewWidgetCreativityFan221Binding(@NonNull FrameLayout root,
      @NonNull ImageView background, @NonNull ImageView fanBase) {
    this.root = root;
    this.background = background;
    this.fanBase = fanBase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewWidgetCreativityFan221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCreativityFan221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout parameters. Parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_creativity_fan_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCreativityFan221Binding bind(@NonNull View rootView) {
    // id is updated before each lookup. If the ivFanBase lookup fails, for example, id still holds
    // that id, so the message names the ivFanBase resource rather than ivBg.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.ivFanBase;
      ImageView fanBase = rootView.findViewById(id);
      if (fanBase == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when both
      // children were found.
      return new ViewWidgetCreativityFan221Binding((FrameLayout) rootView, background, fanBase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
