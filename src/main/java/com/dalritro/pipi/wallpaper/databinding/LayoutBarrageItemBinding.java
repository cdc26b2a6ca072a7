/*
 * Binds an item layout made of a ConstraintLayout root with one ImageView and one TextView to
 * typed fields. The inflate overloads delegate to bind, which looks up userInfoIcon and then
 * userName. It throws naming the first one not found, so a returned binding holds both views.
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

public final class LayoutBarrageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView userInfoIcon;

  @NonNull
  public final TextView userName;

  private LayoutBarrageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView userInfoIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userInfoIcon = userInfoIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarrageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBarrageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned and then bound;
    // the parent only lends layout params.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_barrage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarrageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.userInfoIcon;
      ImageView userInfoIcon = rootView.findViewById(id);
      if (userInfoIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // Both children are known to be non-null here, and the cast assumes a ConstraintLayout root.
      return new LayoutBarrageItemBinding((ConstraintLayout) rootView, userInfoIcon, userName);
    }
    // The name comes from the id left by the failing step, e.g. userName's id if only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
