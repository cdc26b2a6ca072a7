/*
 * Binds the view_widget_xpanel_fat_shark_22_1_preview layout, whose root is a FrameLayout with no
 * child views bound, so the binding carries only that root.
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

import unnamed.StringDecoder;

public final class ViewWidgetXpanelFatShark221PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewWidgetXpanelFatShark221PreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetXpanelFatShark221PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark221PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind casts; attaching by
    // hand needs a non-null parent.
    View root = inflater.inflate(R.layout.view_widget_xpanel_fat_shark_22_1_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark221PreviewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is checked explicitly and
    // rejected with NullPointerException.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The cast assumes the inflated root is a FrameLayout; any other root type throws
    // ClassCastException.
    return new ViewWidgetXpanelFatShark221PreviewBinding((FrameLayout) rootView);
  }
}
