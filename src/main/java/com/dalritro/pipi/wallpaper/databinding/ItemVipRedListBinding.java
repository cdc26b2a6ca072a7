/*
 * Binds the red VIP list item layout: one ImageView and four TextViews under a ConstraintLayout.
 * inflate creates the view tree and defers to bind. bind resolves each child by id and either
 * returns a complete binding or throws, naming the first child it could not find.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemVipRedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRule;

  private ItemVipRedListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvPrice,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.img1 = img1;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvPrice = tvPrice;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipRedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipRedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout params available. Attaching happens only on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_red_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipRedListBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its id before searching, so after a break id identifies the missing view.
    // If img1 is absent, nothing else is searched and img1 is reported.
    missingId: {
      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvPrice;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvRule;
      TextView tvRule = (TextView) rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // All five views were found. The cast demands a ConstraintLayout as the layout's top view,
      // otherwise a ClassCastException is thrown.
      return new ItemVipRedListBinding((ConstraintLayout) rootView, img1, tv1, tv2, tvPrice,
          tvRule);
    }
    // Appends the missing view's resource name to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
        .concat(missingId));
  }
}
