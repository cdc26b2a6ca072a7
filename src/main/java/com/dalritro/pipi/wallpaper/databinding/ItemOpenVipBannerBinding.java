/*
 * Binds the item_open_vip_banner layout, whose children are a CircleImageView from the hdodenhof
 * library and two TextViews. inflate builds the tree and forwards it to bind. bind looks each
 * child up by id, keeps them in final fields of a new instance, and throws instead of returning if
 * any child is absent. getRoot returns the ConstraintLayout root.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class ItemOpenVipBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgAuthorPhoto;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAuthorName;

  private ItemOpenVipBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgAuthorPhoto, @NonNull TextView tv1,
      @NonNull TextView tvAuthorName) {
    this.rootView = rootView;
    this.imgAuthorPhoto = imgAuthorPhoto;
    this.tv1 = tv1;
    this.tvAuthorName = tvAuthorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenVipBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView appends the root as the parent's last child. By then
    // inflation has already given the root layout params generated by parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_open_vip_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenVipBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgAuthorPhoto;
      // The lookup result is assigned straight to a CircleImageView. If the view under this id has
      // another type, the cast fails with a ClassCastException before the null check is reached.
      CircleImageView imgAuthorPhoto = rootView.findViewById(id);
      if (imgAuthorPhoto == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      return new ItemOpenVipBannerBinding((ConstraintLayout) rootView, imgAuthorPhoto, tv1,
          tvAuthorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
