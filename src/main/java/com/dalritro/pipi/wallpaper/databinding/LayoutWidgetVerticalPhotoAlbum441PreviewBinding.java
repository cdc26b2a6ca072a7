/*
 * Wraps the root FrameLayout of the photo album preview layout in a holder with no child view
 * fields. inflate creates the view, and bind only checks the root for null and casts it.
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

public final class LayoutWidgetVerticalPhotoAlbum441PreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutWidgetVerticalPhotoAlbum441PreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetVerticalPhotoAlbum441PreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetVerticalPhotoAlbum441PreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, parent only supplies layout params. Adding to parent happens below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_vertical_photo_album_44_1_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetVerticalPhotoAlbum441PreviewBinding bind(@NonNull View rootView) {
    // A null root throws with the decoded message. A root of any other type fails the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    return new LayoutWidgetVerticalPhotoAlbum441PreviewBinding((FrameLayout) rootView);
  }
}
