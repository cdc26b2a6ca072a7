/*
 * Binds a header list item whose root is a CardView with a single cover image inside. Either
 * inflate overload creates the card and hands it to bind. bind resolves the image and throws a
 * NullPointerException naming its id if it is missing. The root and image references are final
 * once constructed.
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

public final class ItemThemeDetailHeaderListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCover;

  private ItemThemeDetailHeaderListBinding(@NonNull CardView rootView,
      @NonNull ImageView imgCover) {
    this.rootView = rootView;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The root type is CardView here rather than ConstraintLayout, so callers get card-specific
    // methods without casting.
    return rootView;
  }

  @NonNull
  public static ItemThemeDetailHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the card is added to parent after inflation; a null parent in
    // that case throws on addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_theme_detail_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailHeaderListBinding bind(@NonNull View rootView) {
    // The single required child is checked before the cast below, so a missing image is reported
    // even if the root type is also wrong.
    ImageView imgCover = rootView.findViewById(R.id.imgCover);
    if (imgCover == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgCover);
      throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    // The layout's root element must be a CardView for this cast to succeed.
    return new ItemThemeDetailHeaderListBinding((CardView) rootView, imgCover);
  }
}
