/*
 * Binds the vertical photo album widget layout to a typed holder. inflate builds the view from the
 * layout resource and passes its root to bind. bind looks up an ImageView and a TextClock by id
 * and uses the root FrameLayout itself as container. bind either returns a holder whose fields are
 * all non-null or throws, naming the first id it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutWidgetVerticalPhotoAlbum441Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextClock textClock1;

  private LayoutWidgetVerticalPhotoAlbum441Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView bg, @NonNull FrameLayout container, @NonNull TextClock textClock1) {
    this.rootView = rootView;
    this.bg = bg;
    this.container = container;
    this.textClock1 = textClock1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetVerticalPhotoAlbum441Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetVerticalPhotoAlbum441Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the inflated root layout params from parent without
    // adding it. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.layout_widget_vertical_photo_album_44_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetVerticalPhotoAlbum441Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id set to the missing view's id, so the code
    // after the block can report it. A full match returns from inside the block.
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missingId;
      }

      // container is the root itself, not a child. A root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      TextClock textClock1 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.textClock1);
      if (textClock1 != null) {
        return new LayoutWidgetVerticalPhotoAlbum441Binding((FrameLayout) rootView, bg, container,
            textClock1);
      }
      // This line is reached only when textClock1 is missing. Here id is set after the check
      // rather than before, but the reported id is the same.
      id = com.dalritro.pipi.wallpaper.R.id.textClock1;
    }
    // Example: if bg is absent, id still holds R.id.bg, and getResourceName returns its
    // package:type/name form, which is appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
