/*
 * Binds a ConstraintLayout list item with two ImageViews, a preview image and a type label. The
 * inflate overloads produce the tree and call bind, which looks up both children by id in order
 * and throws with the resource name of whichever is missing first.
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

public final class ItemMakeHistoryAdapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up through an id from com.dream.tmbz.R, the imported R class.
   */
  @NonNull
  public final ImageView makeHistoryPreviewImage;

  /**
   * Unlike the preview image, looked up with an id from com.dalritro.pipi.wallpaper.R, the same R
   * class that supplies the layout.
   */
  @NonNull
  public final ImageView makeHistoryTypeLabel;

  private ItemMakeHistoryAdapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView makeHistoryPreviewImage, @NonNull ImageView makeHistoryTypeLabel) {
    this.rootView = rootView;
    this.makeHistoryPreviewImage = makeHistoryPreviewImage;
    this.makeHistoryTypeLabel = makeHistoryTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeHistoryAdapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeHistoryAdapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_make_history_adapter_list, parent, false);
    // parent is @Nullable, yet this branch dereferences it, so attachToParent must be false
    // whenever parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeHistoryAdapterListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.makeHistoryPreviewImage;
      ImageView makeHistoryPreviewImage = rootView.findViewById(id);
      if (makeHistoryPreviewImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.makeHistoryTypeLabel;
      ImageView makeHistoryTypeLabel = rootView.findViewById(id);
      if (makeHistoryTypeLabel == null) {
        break missingId;
      }

      // Reached only when both lookups return views; the ConstraintLayout cast assumes the layout
      // root is that type.
      return new ItemMakeHistoryAdapterListBinding((ConstraintLayout) rootView,
          makeHistoryPreviewImage, makeHistoryTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
