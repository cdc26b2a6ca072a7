/*
 * Binds a video item that holds an ImageView and a TextureView under a ConstraintLayout root. bind
 * finds the image first and the texture view second, stopping at the first absent id and reporting
 * its resource name. inflate builds the item detached, adds it to the parent on request, and then
 * binds it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemAssortedWallpaperVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView surfaceImage;

  @NonNull
  public final TextureView surfaceView;

  private ItemAssortedWallpaperVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView surfaceImage, @NonNull TextureView surfaceView) {
    this.rootView = rootView;
    this.surfaceImage = surfaceImage;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssortedWallpaperVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssortedWallpaperVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource comes from this app's R class, while the view ids come from
    // com.dream.tmbz.R.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_assorted_wallpaper_video,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssortedWallpaperVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.surfaceImageView;
      // If the image is absent, the block exits here and the texture view is never looked up, so
      // the error names only this id.
      ImageView surfaceImage = rootView.findViewById(R.id.surfaceImageView);
      if (surfaceImage == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      // A view with this id but of another type throws ClassCastException on assignment rather
      // than a NullPointerException.
      TextureView surfaceView = rootView.findViewById(R.id.surfaceView);
      if (surfaceView == null) {
        break missingId;
      }

      return new ItemAssortedWallpaperVideoBinding((ConstraintLayout) rootView, surfaceImage,
          surfaceView);
    }
    // For instance, with the image present but the texture view absent, id equals R.id.surfaceView
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
