/*
 * Turns the item_super_widget_list_for_ad layout into a holder of typed views. inflate builds the
 * view tree and hands its root to bind. bind finds a FrameLayout under flAd and an ImageView under
 * imgBg and keeps them with the ConstraintLayout root. If either is absent, bind throws a
 * NullPointerException naming that view's resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemSuperWidgetListForAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final ImageView bgImage;

  private ItemSuperWidgetListForAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFrame, @NonNull ImageView bgImage) {
    this.rootView = rootView;
    this.adFrame = adFrame;
    this.bgImage = bgImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperWidgetListForAdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has default, parent-free layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperWidgetListForAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root, not parent, is returned and bound. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_super_widget_list_for_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperWidgetListForAdBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one is named in the exception.
    int id;
    // flAd is checked before imgBg. When both are missing, only flAd is named.
    missingId: {
      id = R.id.flAd;
      FrameLayout adFrame = rootView.findViewById(id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      // Both children were found, so the root is cast to ConstraintLayout and the holder is built.
      return new ItemSuperWidgetListForAdBinding((ConstraintLayout) rootView, adFrame, bgImage);
    }
    // id still holds the child that was not found when the block was left by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
