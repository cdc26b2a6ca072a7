/*
 * Binds an item layout to its preview image, tag image and name label. Both inflate overloads
 * funnel into bind, which resolves the three children in a fixed order and fails on the first one
 * absent. A returned binding therefore always holds all three views.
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

public final class ItemTouchWallpaperListAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, set once by the constructor. After a successful bind these are never null.
   */
  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final TextView tvWallpaperName;

  private ItemTouchWallpaperListAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPreView, @NonNull ImageView imgTag, @NonNull TextView tvWallpaperName) {
    this.rootView = rootView;
    this.imgPreView = imgPreView;
    this.imgTag = imgTag;
    this.tvWallpaperName = tvWallpaperName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTouchWallpaperListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTouchWallpaperListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params, but attaching happens below through
    // addView. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_touch_wallpaper_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTouchWallpaperListAdapterBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.imgPreView;
      ImageView imgPreView = rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = R.id.imgTag;
      ImageView imgTag = rootView.findViewById(id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.tvWallpaperName;
      TextView tvWallpaperName = rootView.findViewById(id);
      if (tvWallpaperName == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // throws here.
      return new ItemTouchWallpaperListAdapterBinding((ConstraintLayout) rootView, imgPreView,
          imgTag, tvWallpaperName);
    }
    // Reports the missing child by resource name. An id unknown to the resources would make
    // getResourceName itself throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
