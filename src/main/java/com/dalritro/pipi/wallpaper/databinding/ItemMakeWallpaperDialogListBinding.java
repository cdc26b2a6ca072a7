/*
 * Gives typed access to the imgIcon image and the tvDes text of a ConstraintLayout list item.
 * inflate parses the layout, attaches it if asked, then calls bind, which checks imgIcon before
 * tvDes and throws a NullPointerException naming the first id it cannot find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemMakeWallpaperDialogListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvDes;

  /**
   * Private: instances come only from bind, so every field has passed a null check first.
   */
  private ItemMakeWallpaperDialogListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same ConstraintLayout that was passed to bind, not a new container.
    return rootView;
  }

  @NonNull
  public static ItemMakeWallpaperDialogListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeWallpaperDialogListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_make_wallpaper_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeWallpaperDialogListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // Evaluated only after imgIcon is found; if both are absent the message names imgIcon, not
      // tvDes.
      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      return new ItemMakeWallpaperDialogListBinding((ConstraintLayout) rootView, imgIcon, tvDes);
    }
    // id still holds the value from the lookup that broke out, so the resource name matches the
    // failed view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
