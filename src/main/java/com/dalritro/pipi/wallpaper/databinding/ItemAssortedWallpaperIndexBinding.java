/*
 * Binds an index item that holds one image under a ConstraintLayout root. inflate creates the item
 * detached, optionally adds it to the given parent, and passes the item root to bind. bind looks
 * up the image by id and raises a NullPointerException naming that id if it is absent.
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

public final class ItemAssortedWallpaperIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView indexImage;

  private ItemAssortedWallpaperIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView indexImage) {
    this.rootView = rootView;
    this.indexImage = indexImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssortedWallpaperIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssortedWallpaperIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters without adding
    // the view twice when addView runs below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_assorted_wallpaper_index,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssortedWallpaperIndexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgIndex;
      // The lookup searches only the item's own subtree, so a view with the same id elsewhere on
      // screen is never picked up.
      ImageView indexImage = rootView.findViewById(R.id.imgIndex);
      if (indexImage == null) {
        break missingId;
      }

      // The root is cast only after the image has been found.
      return new ItemAssortedWallpaperIndexBinding((ConstraintLayout) rootView, indexImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
