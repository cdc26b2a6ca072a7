/*
 * Binds a tab item layout with a RelativeLayout root to its label and image. The inflate methods
 * create the tree from layout_wallpaper_tab_item_nature and pass its root to bind, which looks up
 * both children and fails with a NullPointerException naming the first one that is missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutWallpaperTabItemNatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTabItem;

  @NonNull
  public final ImageView vTabItem;

  private LayoutWallpaperTabItemNatureBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTabItem, @NonNull ImageView vTabItem) {
    this.rootView = rootView;
    this.tvTabItem = tvTabItem;
    this.vTabItem = vTabItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperTabItemNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperTabItemNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root; the optional attach is done
    // separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_wallpaper_tab_item_nature,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperTabItemNatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout comes from the wallpaper package's R, while these ids come from
      // com.dream.tmbz.R; each lookup works only if the constants match the ids in that layout.
      id = R.id.tvTabItem;
      TextView tvTabItem = (TextView) rootView.findViewById(id);
      if (tvTabItem == null) {
        break missingId;
      }

      id = R.id.vTabItem;
      ImageView vTabItem = (ImageView) rootView.findViewById(id);
      if (vTabItem == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root handed to bind is not a RelativeLayout.
      return new LayoutWallpaperTabItemNatureBinding((RelativeLayout) rootView, tvTabItem,
          vTabItem);
    }
    // Reached only through a break; id still holds the id whose lookup returned null, and its
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
