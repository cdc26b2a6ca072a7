/*
 * Holds typed references to two ImageViews inside a ConstraintLayout list item: a preview image
 * and a type label. inflate builds the view tree and defers to bind, which checks each required
 * child in order and throws a NullPointerException naming the first one that is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemMagicHeadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView magicHeadPreviewImage;

  /**
   * Bound from the id magictypeLabel, whose casing differs from this field's name.
   */
  @NonNull
  public final ImageView magicTypeLabel;

  private ItemMagicHeadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView magicHeadPreviewImage, @NonNull ImageView magicTypeLabel) {
    this.rootView = rootView;
    this.magicHeadPreviewImage = magicHeadPreviewImage;
    this.magicTypeLabel = magicTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicHeadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicHeadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_magic_head_list, parent, false);
    // Because the inflate step does not attach, the root is added here, so it is already in the
    // parent when the binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicHeadListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.magicHeadPreviewImage;
      ImageView magicHeadPreviewImage = rootView.findViewById(id);
      if (magicHeadPreviewImage == null) {
        break missingId;
      }

      // Reached only if magicHeadPreviewImage was found; a missing label leaves id on this value,
      // so the exception names the label.
      id = R.id.magictypeLabel;
      ImageView magicTypeLabel = rootView.findViewById(id);
      if (magicTypeLabel == null) {
        break missingId;
      }

      // Both children are confirmed non-null at this point, matching the @NonNull fields.
      return new ItemMagicHeadListBinding((ConstraintLayout) rootView, magicHeadPreviewImage,
          magicTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
