/*
 * Wraps the inflated view_widget_quick_start_bar_12_1 layout and holds typed references to its
 * root ConstraintLayout and its single QuickStartAppBar. Either inflate overload creates the root
 * view and hands it to bind. bind looks up the child once and throws a NullPointerException naming
 * the missing id when the child is absent, so a returned binding never holds a null field.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar;

import unnamed.StringDecoder;

public final class ViewWidgetQuickStartBar121Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickStartAppBar appBar;

  private ViewWidgetQuickStartBar121Binding(@NonNull ConstraintLayout rootView,
      @NonNull QuickStartAppBar appBar) {
    this.rootView = rootView;
    this.appBar = appBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetQuickStartBar121Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartBar121Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is done explicitly
    // below. When attachToParent is true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.view_widget_quick_start_bar_12_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartBar121Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appBar1;
      // findViewById searches rootView and its descendants, and the public field appBar is filled
      // from the view whose id is appBar1.
      QuickStartAppBar appBar = (QuickStartAppBar) rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewWidgetQuickStartBar121Binding((ConstraintLayout) rootView, appBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
