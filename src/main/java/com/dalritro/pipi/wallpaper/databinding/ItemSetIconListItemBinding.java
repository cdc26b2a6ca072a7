/*
 * Turns the item_set_icon_list_item layout into a holder of typed views. inflate builds the tree
 * and hands its root to bind. bind looks up, in order, two ImageViews, a ConstraintLayout under
 * the id rootView and a TextView, then stores them with the ConstraintLayout root. The lookup
 * stops at the first child that is missing and throws a NullPointerException naming that child's
 * resource.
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

public final class ItemSetIconListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView labelText;

  private ItemSetIconListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageView selectImage,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.selectImage = selectImage;
    this.itemLayout = itemLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetIconListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params stay unset until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetIconListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this layout's root. When attachToParent is true, the
    // root is added to parent separately, and parent must then be non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_set_icon_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetIconListItemBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one is named in the exception.
    int id;
    // Lookups run in the order imgIcon, imgSelect, rootView, tvLabel. When several views are
    // missing, the first one in this order is the one reported.
    missingId: {
      id = R.id.imgIcon;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.imgSelect;
      ImageView selectImage = rootView.findViewById(id);
      if (selectImage == null) {
        break missingId;
      }

      // The id named rootView is looked up like any other child. View.findViewById also matches
      // the view it is called on, so if the layout root carries this id, itemLayout and the root
      // are the same object.
      id = R.id.rootView;
      ConstraintLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // The first argument is the root cast to ConstraintLayout, which is a separate object from
      // itemLayout unless they share the id as above.
      return new ItemSetIconListItemBinding((ConstraintLayout) rootView, iconImage, selectImage,
          itemLayout, labelText);
    }
    // Only a break from the block above leads here, so id always refers to a view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
