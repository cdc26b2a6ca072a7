/*
 * Binds the theme-list hint guide dialog, whose root ConstraintLayout contains an embedded
 * theme-list item and a theme container. Unlike a flat binding, bind hands the view with id layout
 * to ItemThemeListBinding.bind and keeps the nested binding it returns, so the item is reached
 * through that nested object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogThemeListHintGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ItemThemeListBinding itemBinding;

  @NonNull
  public final ConstraintLayout themeContainer;

  private DialogThemeListHintGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ItemThemeListBinding itemBinding,
      @NonNull ConstraintLayout themeContainer) {
    this.root = rootView;
    this.layout = layout;
    this.itemBinding = itemBinding;
    this.themeContainer = themeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogThemeListHintGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeListHintGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_theme_list_hint_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeListHintGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.layout;
      View binding_itemBinding = rootView.findViewById(id);
      if (binding_itemBinding == null) {
        break missingId;
      }
      ItemThemeListBinding itemBinding = ItemThemeListBinding.bind(binding_itemBinding);

      // Searched from rootView, not from inside the item, so the match may come from any depth of
      // the tree.
      id = com.dream.tmbz.R.id.themeContainer;
      ConstraintLayout themeContainer = rootView.findViewById(id);
      if (themeContainer == null) {
        break missingId;
      }

      return new DialogThemeListHintGuideBinding((ConstraintLayout) rootView, layout, itemBinding,
          themeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
