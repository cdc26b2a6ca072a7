/*
 * Gives typed access to the views of the VIP list item layout. Both inflate overloads build the
 * view tree and pass it to bind, which looks up each required child by id and hands them to the
 * private constructor. The public fields then hold those views for the caller. Any of the five
 * children missing from the layout makes creation fail at once instead of when a field is first
 * read.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

import unnamed.StringDecoder;

/**
 * vip列表
 * 
 */
public final class ItemVipListBinding implements ViewBinding {
  /**
   * The top view of the bound tree, returned by getRoot; it is a different object from rootLayout,
   * which is a child found by the id root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPre1;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvVipListItemPrice;

  @NonNull
  public final TextView tvVipListItemTime;

  private ItemVipListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPre1, @NonNull TextView tvTag,
      @NonNull TextView tvVipListItemPrice, @NonNull TextView tvVipListItemTime) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPre1 = tvPre1;
    this.tvTag = tvTag;
    this.tvVipListItemPrice = tvVipListItemPrice;
    this.tvVipListItemTime = tvVipListItemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent layout params to apply to the item's
    // top view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can use the parent's layout
    // params without adding the view itself. Attaching is done explicitly below, so attachToParent
    // true with a null parent throws on addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_vip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id at the first view not
    // found. For example, if tvTag is absent, the checks for the price and time views are skipped
    // and the error reports tvTag's resource name.
    missingId: {
      id = R.id.root;
      ConstraintLayout rootLayout = (ConstraintLayout) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvOriginPrice;
      TextView tvOriginPrice = (TextView) rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvPre1;
      TextView tvPre1 = (TextView) rootView.findViewById(id);
      if (tvPre1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTag;
      TextView tvTag = (TextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvVipListItemPrice;
      TextView tvVipListItemPrice = (TextView) rootView.findViewById(id);
      if (tvVipListItemPrice == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvVipListItemTime;
      TextView tvVipListItemTime = (TextView) rootView.findViewById(id);
      if (tvVipListItemTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast requires the layout's top view to be
      // a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new ItemVipListBinding((ConstraintLayout) rootView, rootLayout, tvOriginPrice,
          tvPre1, tvTag, tvVipListItemPrice, tvVipListItemTime);
    }
    // Resolves the failing id to its resource name, which is appended to the NullPointerException
    // message so the missing view is identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
        .concat(missingId));
  }
}
