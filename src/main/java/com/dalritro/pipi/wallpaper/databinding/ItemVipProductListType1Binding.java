/*
 * Binds the type 1 VIP product list item layout, whose top view is a ConstraintLayout with six
 * TextViews and a plain View named vRoot. Each inflate overload creates the tree and delegates to
 * bind. bind checks every child in declaration order and throws, naming the first absent one, so a
 * returned binding has all seven fields set. getRoot exposes the top view for insertion into a
 * list or container.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemVipProductListType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvVipListItemPrice;

  @NonNull
  public final TextView tvVipListItemTime;

  @NonNull
  public final TextView tvVipProductHint;

  /**
   * Held as a plain View, so any view type in the layout with this id is accepted.
   */
  @NonNull
  public final View vRoot;

  private ItemVipProductListType1Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDoc,
      @NonNull TextView tvPre, @NonNull TextView tvRealPrice, @NonNull TextView tvVipListItemPrice,
      @NonNull TextView tvVipListItemTime, @NonNull TextView tvVipProductHint, @NonNull View vRoot) {
    this.rootView = rootView;
    this.tvDoc = tvDoc;
    this.tvPre = tvPre;
    this.tvRealPrice = tvRealPrice;
    this.tvVipListItemPrice = tvVipListItemPrice;
    this.tvVipListItemTime = tvVipListItemTime;
    this.tvVipProductHint = tvVipProductHint;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipProductListType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipProductListType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that layout params come from the parent without the inflater inserting
    // the view. When attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_vip_product_list_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipProductListType1Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one. A break therefore reports the
    // first missing child; with tvRealPrice absent, for example, the message names tvRealPrice and
    // the later views are not searched.
    missingId: {
      id = R.id.tvDoc;
      TextView tvDoc = (TextView) rootView.findViewById(id);
      if (tvDoc == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvPre;
      TextView tvPre = (TextView) rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvRealPrice;
      TextView tvRealPrice = (TextView) rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tvVipListItemPrice;
      TextView tvVipListItemPrice = (TextView) rootView.findViewById(id);
      if (tvVipListItemPrice == null) {
        break missingId;
      }

      id = R.id.tvVipListItemTime;
      TextView tvVipListItemTime = (TextView) rootView.findViewById(id);
      if (tvVipListItemTime == null) {
        break missingId;
      }

      id = R.id.tvVipProductHint;
      TextView tvVipProductHint = (TextView) rootView.findViewById(id);
      if (tvVipProductHint == null) {
        break missingId;
      }

      id = R.id.vRoot;
      // No cast is applied, unlike the TextView lookups above, because the field is typed as View.
      View vRoot = rootView.findViewById(id);
      if (vRoot == null) {
        break missingId;
      }

      // Only reached once all seven views are found; the top view must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ItemVipProductListType1Binding((ConstraintLayout) rootView, tvDoc, tvPre,
          tvRealPrice, tvVipListItemPrice, tvVipListItemTime, tvVipProductHint, vRoot);
    }
    // The id left by the failed lookup is turned into its resource name and appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
        .concat(missingId));
  }
}
