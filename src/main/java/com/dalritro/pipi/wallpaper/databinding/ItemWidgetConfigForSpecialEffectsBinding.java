/*
 * Binds the special effects item: a FrameLayout root holding one SelectedImageView, a custom view
 * from the widget_new package, exposed as ivCover. bind finds that single child by id and throws,
 * naming the id, if it is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.SelectedImageView;

import unnamed.StringDecoder;

public final class ItemWidgetConfigForSpecialEffectsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as SelectedImageView, so the view under ivCover in the layout must be that class. The
   * generic findViewById result is cast on assignment, and a different class fails there with
   * ClassCastException.
   */
  @NonNull
  public final SelectedImageView ivCover;

  private ItemWidgetConfigForSpecialEffectsBinding(@NonNull FrameLayout rootView,
      @NonNull SelectedImageView ivCover) {
    this.rootView = rootView;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForSpecialEffectsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForSpecialEffectsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_special_effects, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whatever attachToParent is, so a missing ivCover throws even
    // after the root was added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForSpecialEffectsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      SelectedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      return new ItemWidgetConfigForSpecialEffectsBinding((FrameLayout) rootView, ivCover);
    }
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId1));
  }
}
