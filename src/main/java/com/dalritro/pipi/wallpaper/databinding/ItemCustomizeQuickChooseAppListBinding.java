/*
 * Turns the quick-choose app list item layout into a typed holder for its four views. inflate
 * builds the view tree and hands its top view to bind. bind looks up each child by id and either
 * builds the holder or throws. Callers then read the public fields to fill in the category name,
 * icon and app name, and use getRoot as the item view.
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

public final class ItemCustomizeQuickChooseAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chooseAppCategoryName;

  @NonNull
  public final ImageView chooseAppListIcon;

  @NonNull
  public final ConstraintLayout chooseAppListLayout;

  @NonNull
  public final TextView chooseAppListName;

  private ItemCustomizeQuickChooseAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chooseAppCategoryName, @NonNull ImageView chooseAppListIcon,
      @NonNull ConstraintLayout chooseAppListLayout, @NonNull TextView chooseAppListName) {
    this.rootView = rootView;
    this.chooseAppCategoryName = chooseAppCategoryName;
    this.chooseAppListIcon = chooseAppListIcon;
    this.chooseAppListLayout = chooseAppListLayout;
    this.chooseAppListName = chooseAppListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomizeQuickChooseAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomizeQuickChooseAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the new layout itself rather than parent;
    // a given parent still supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_customize_quick_choose_app_list,
        parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomizeQuickChooseAppListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was not found,
    // so the first missing view in lookup order is the one reported; if the icon is absent, id
    // holds R.id.chooseAppListIcon and the name lookup never runs.
    missingId: {
      id = R.id.chooseAppCategoryName;
      TextView chooseAppCategoryName = rootView.findViewById(id);
      if (chooseAppCategoryName == null) {
        break missingId;
      }

      id = R.id.chooseAppListIcon;
      ImageView chooseAppListIcon = rootView.findViewById(id);
      if (chooseAppListIcon == null) {
        break missingId;
      }

      id = R.id.chooseAppListLayout;
      ConstraintLayout chooseAppListLayout = rootView.findViewById(id);
      if (chooseAppListLayout == null) {
        break missingId;
      }

      id = R.id.chooseAppListName;
      TextView chooseAppListName = rootView.findViewById(id);
      if (chooseAppListName == null) {
        break missingId;
      }

      // The cast requires the top view to be a ConstraintLayout; any other root type raises
      // ClassCastException even when all four children were found.
      return new ItemCustomizeQuickChooseAppListBinding((ConstraintLayout) rootView,
          chooseAppCategoryName, chooseAppListIcon, chooseAppListLayout, chooseAppListName);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
