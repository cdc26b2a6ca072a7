/*
 * Wraps the preview layout, whose root FrameLayout is also the only exposed view, flPreview. The
 * inflate overloads inflate it unattached, optionally add it to the parent and pass it to bind,
 * which does no child lookups.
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

public final class ViewXpanelAstronaut421LayerPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPreview;

  private ViewXpanelAstronaut421LayerPreviewBinding(@NonNull FrameLayout rootView,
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
  public static ViewXpanelAstronaut421LayerPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelAstronaut421LayerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_xpanel_astronaut_42_1_layer_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelAstronaut421LayerPreviewBinding bind(@NonNull View rootView) {
    // Only a null root fails here, and the message is StringDecoder's result for an empty argument
    // with no resource name, since no id was looked up.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // rootView and flPreview end up as the same FrameLayout; a root of another type throws
    // ClassCastException here.
    FrameLayout flPreview = (FrameLayout) rootView;

    return new ViewXpanelAstronaut421LayerPreviewBinding((FrameLayout) rootView, flPreview);
  }
}
