/*
 * Binds the item_my_pet_list layout, exposing a ConstraintLayout group cl1, an ImageView and three
 * TextViews as final fields. Both inflate overloads inflate the layout without attaching and then
 * call bind. bind checks the five ids in declaration order and throws on the first one missing. It
 * can also be used on its own for a view inflated elsewhere, as long as that view's root is a
 * ConstraintLayout.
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

public final class ItemMyPetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final TextView tvCancelOpenPet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseIng;

  /**
   * All five views and the root are fixed at construction, and the binding never looks them up
   * again, so views later removed from the tree stay referenced here.
   */
  private ItemMyPetListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ImageView imgPreView, @NonNull TextView tvCancelOpenPet, @NonNull TextView tvName,
      @NonNull TextView tvUseIng) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.imgPreView = imgPreView;
    this.tvCancelOpenPet = tvCancelOpenPet;
    this.tvName = tvName;
    this.tvUseIng = tvUseIng;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_my_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPetListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.imgPreView;
      ImageView imgPreView = rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = R.id.tvCancelOpenPet;
      TextView tvCancelOpenPet = rootView.findViewById(id);
      if (tvCancelOpenPet == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUseIng;
      TextView tvUseIng = rootView.findViewById(id);
      if (tvUseIng == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, so no field of the new binding is
      // null.
      return new ItemMyPetListBinding((ConstraintLayout) rootView, cl1, imgPreView,
          tvCancelOpenPet, tvName, tvUseIng);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
