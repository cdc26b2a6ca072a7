/*
 * Binds a FrameLayout layout with a single ImageView background child. inflate delegates to bind,
 * which finds the child by id and wraps it together with the root. If the child is missing, bind
 * throws a NullPointerException naming the missing id's resource.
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
 * A view binding for root file /res/layout/view_widget_creativity_record_22_1.xml which uses #ViewBinding
 */
public final class ViewWidgetCreativityRecord221Binding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView background;

  private ViewWidgetCreativityRecord221Binding(@NonNull FrameLayout root,
      @NonNull ImageView background) {
    this.root = root;
    this.background = background;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewWidgetCreativityRecord221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetCreativityRecord221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout parameters. Parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_creativity_record_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetCreativityRecord221Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the lookup. A break out of this block therefore leaves the failing id
    // available for the resource-name message below.
    missingId: {
      id = R.id.ivBg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ViewWidgetCreativityRecord221Binding((FrameLayout) rootView, background);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
