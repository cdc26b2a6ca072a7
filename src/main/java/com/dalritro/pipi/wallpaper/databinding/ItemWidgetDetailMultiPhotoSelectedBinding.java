/*
 * Binds the item_widget_detail_multi_photo_selected layout, a FrameLayout root holding two image
 * views found by id. inflate creates the tree and passes its root to bind. bind looks up the
 * delete image first and the photo image second. If either is missing, bind stops there and throws
 * a NullPointerException naming that view's resource id. Otherwise it wraps the root and both
 * images in a new binding.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemWidgetDetailMultiPhotoSelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView photoImage;

  private ItemWidgetDetailMultiPhotoSelectedBinding(@NonNull final FrameLayout rootView,
      @NonNull final ImageView deleteImage, @NonNull final ImageView photoImage) {
    this.rootView = rootView;
    this.deleteImage = deleteImage;
    this.photoImage = photoImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailMultiPhotoSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailMultiPhotoSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params, and the returned view is the inflated root.
    View root = inflater.inflate(R.layout.item_widget_detail_multi_photo_selected, parent, false);
    if (attachToParent) {
      // The parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailMultiPhotoSelectedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The delete image is checked first. If it is missing, the photo image is never looked up.
      id = R.id.ivDelete;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      // Reached only after the delete image was found.
      id = R.id.ivPhoto;
      ImageView photoImage = rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. It runs only after
      // both lookups succeed.
      return new ItemWidgetDetailMultiPhotoSelectedBinding((FrameLayout) rootView, deleteImage,
          photoImage);
    }
    // id names the first lookup that returned null, either the delete or the photo id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
