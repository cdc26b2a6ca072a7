/*
 * Binds a card item from item_home_tab_list_qr_code: a CardView root with two ImageViews and one
 * TextView. inflate creates the view tree and passes it to bind, and callers holding an existing
 * view can call bind directly. bind resolves the three children in a fixed order. It returns a
 * binding whose public fields hold those views, or it throws naming the first child ID it could
 * not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHomeTabListQrCodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView homeTabImage;

  @NonNull
  public final ImageView wallpaperTypeImage;

  @NonNull
  public final TextView wallpaperNameText;

  private ItemHomeTabListQrCodeBinding(@NonNull CardView rootView,
      @NonNull ImageView homeTabImage, @NonNull ImageView wallpaperTypeImage,
      @NonNull TextView wallpaperNameText) {
    this.rootView = rootView;
    this.homeTabImage = homeTabImage;
    this.wallpaperTypeImage = wallpaperTypeImage;
    this.wallpaperNameText = wallpaperNameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabListQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabListQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout params that suit parent. A
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_tab_list_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabListQrCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order. If imgHomeTabListItem and tvWallpaperName are both absent,
      // only imgHomeTabListItem is reported, because the first break skips the rest.
      ImageView homeTabImage = rootView.findViewById(R.id.imgHomeTabListItem);
      if (homeTabImage == null) {
        id = R.id.imgHomeTabListItem;
        break missingId;
      }

      ImageView wallpaperTypeImage = rootView.findViewById(R.id.imgWallpaperType);
      if (wallpaperTypeImage == null) {
        id = R.id.imgWallpaperType;
        break missingId;
      }

      TextView wallpaperNameText = rootView.findViewById(R.id.tvWallpaperName);
      if (wallpaperNameText == null) {
        id = R.id.tvWallpaperName;
        break missingId;
      }

      // All three children were found, but the root itself must be a CardView, or this cast throws
      // ClassCastException.
      return new ItemHomeTabListQrCodeBinding((CardView) rootView, homeTabImage,
          wallpaperTypeImage, wallpaperNameText);
    }
    // This is reached only through a break, so id holds the ID that failed. The resource name is
    // appended to the decoded prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
