/*
 * Wraps the preview layout whose FrameLayout root doubles as the single exposed view, flPreview.
 * Inflation happens unattached, the root is optionally added to the parent, and bind builds the
 * instance without any child lookups.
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

public final class ViewXpanelAstronaut441LayerPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPreview;

  private ViewXpanelAstronaut441LayerPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flPreview) {
    this.rootView = rootView;
    this.flPreview = flPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelAstronaut441LayerPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelAstronaut441LayerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_xpanel_astronaut_44_1_layer_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelAstronaut441LayerPreviewBinding bind(@NonNull View rootView) {
    // A null root is the only failure path; its message is StringDecoder's output for an empty
    // argument, with no resource name because no id lookup happens.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // Same object as rootView, so flPreview and getRoot return one view; any root that is not a
    // FrameLayout throws ClassCastException.
    FrameLayout flPreview = (FrameLayout) rootView;

    return new ViewXpanelAstronaut441LayerPreviewBinding((FrameLayout) rootView, flPreview);
  }
}
