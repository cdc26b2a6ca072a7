/*
 * Binds a layout whose root is a FrameLayout holding a CardView and an ImageView, and exposes both
 * as final fields. inflate parses the layout without attaching it, adds it to the parent if asked,
 * then calls bind, which can also be called on a view inflated elsewhere.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemListAvatarPersonalizedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cdAvatar;

  @NonNull
  public final ImageView ivAvatar;

  private ItemListAvatarPersonalizedBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cdAvatar, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.cdAvatar = cdAvatar;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_list_avatar_personalized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListAvatarPersonalizedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cdAvatar;
      CardView cdAvatar = rootView.findViewById(id);
      if (cdAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after both lookups succeed, so a root of another type
      // raises ClassCastException instead of the missing-view error.
      return new ItemListAvatarPersonalizedBinding((FrameLayout) rootView, cdAvatar, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the string from StringDecoder.decode with the resource name of the id left
    // set by the lookup that failed.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
