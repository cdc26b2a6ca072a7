/*
 * Binds the item_pet_list layout, a ConstraintLayout root with an ImageView, imgPreView, and a
 * TextView, tvName. inflate inflates without attaching, adds the root to parent if asked, and
 * hands it to bind. bind finds both children or throws, naming the first one missing.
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

public final class ItemPetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final, so callers can change the views' state directly but can never replace the
   * view a field refers to.
   */
  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final TextView tvName;

  private ItemPetListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgPreView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgPreView = imgPreView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated the same way whether or not the root will be attached, so both
    // overloads produce identical view trees.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgPreView;
      ImageView imgPreView = rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = R.id.tvName;
      // Reached only after imgPreView was found, so if both are missing, the thrown message names
      // imgPreView, not tvName.
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemPetListBinding((ConstraintLayout) rootView, imgPreView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
