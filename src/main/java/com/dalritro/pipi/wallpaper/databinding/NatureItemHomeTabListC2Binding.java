/*
 * Wraps the CardView-rooted list item layout with direct references to its two ImageViews. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id,
 * stores the children with the root in final fields, and throws NullPointerException naming the
 * first id it cannot find. The layout is taken from com.dalritro.pipi.wallpaper.R and the ids from
 * com.dream.tmbz.R.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class NatureItemHomeTabListC2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgHomeTabListItem;

  @NonNull
  public final ImageView imgWallpaperType;

  private NatureItemHomeTabListC2Binding(@NonNull CardView rootView,
      @NonNull ImageView imgHomeTabListItem, @NonNull ImageView imgWallpaperType) {
    this.rootView = rootView;
    this.imgHomeTabListItem = imgHomeTabListItem;
    this.imgWallpaperType = imgWallpaperType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NatureItemHomeTabListC2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureItemHomeTabListC2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView does that below, so attachToParent true with a
    // null parent throws at that call.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.nature_item_home_tab_list_c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureItemHomeTabListC2Binding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out reports the view that was missing.
    missingId: {
      id = R.id.imgHomeTabListItem;
      ImageView imgHomeTabListItem = (ImageView) rootView.findViewById(id);
      if (imgHomeTabListItem == null) {
        break missingId;
      }

      id = R.id.imgWallpaperType;
      ImageView imgWallpaperType = (ImageView) rootView.findViewById(id);
      if (imgWallpaperType == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new NatureItemHomeTabListC2Binding((CardView) rootView, imgHomeTabListItem,
          imgWallpaperType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
