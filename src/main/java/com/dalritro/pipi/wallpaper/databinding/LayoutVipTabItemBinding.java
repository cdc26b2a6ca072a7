/*
 * Binds a single tab item of the VIP tab layout. inflate creates the item and passes its root to
 * bind, which finds the tab's image, an inner RelativeLayout and its text by id and keeps them
 * with the root. A missing view stops bind with an exception naming its id, so a returned binding
 * always has all three views set.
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

public final class LayoutVipTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView tabImage;

  /**
   * A nested RelativeLayout found by id, distinct from rootLayout, which is the item's top view
   * itself.
   */
  @NonNull
  public final RelativeLayout tabLayout;

  @NonNull
  public final TextView tabText;

  private LayoutVipTabItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView tabImage,
      @NonNull RelativeLayout tabLayout, @NonNull TextView tabText) {
    this.rootLayout = rootLayout;
    this.tabImage = tabImage;
    this.tabLayout = tabLayout;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutVipTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives correct layout params without attaching; addView below runs only when
    // attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_vip_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgTabItem;
      ImageView tabImage = rootView.findViewById(id);
      if (tabImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rlTabItem;
      RelativeLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTabItem;
      TextView tabText = rootView.findViewById(id);
      if (tabText == null) {
        break missingId;
      }

      // The root itself must also be a RelativeLayout for this cast to succeed.
      return new LayoutVipTabItemBinding((RelativeLayout) rootView, tabImage, tabLayout, tabText);
    }
    // Reached only through a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
