/*
 * Gives typed access to dream_item_vip_list_nature. bind casts the root to ConstraintLayout and
 * finds tvGoodsName, tvPriceUnit and tvAmount by id. It returns a binding only when all three
 * exist; otherwise it throws with the missing view's resource name.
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
import com.dalritro.pipi.wallpaper.R;
import unnamed.StringDecoder;

public final class DreamItemVipListNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind fills it from the root itself, not by id.
   */
  @NonNull
  public final ConstraintLayout layoutBackground;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvAmount;

  private DreamItemVipListNatureBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutBackground, @NonNull TextView tvGoodsName, @NonNull TextView tvPriceUnit, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.layoutBackground = layoutBackground;
    this.tvGoodsName = tvGoodsName;
    this.tvPriceUnit = tvPriceUnit;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamItemVipListNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DreamItemVipListNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root when attachToParent is true, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.dream_item_vip_list_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamItemVipListNatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no lookup here, so this field can never cause the missing-id error; the cast
      // fails with ClassCastException on any other root type.
      ConstraintLayout layoutBackground = (ConstraintLayout) rootView;

      id = R.id.tvGoodsName;
      TextView tvGoodsName = rootView.findViewById(id);
      if (tvGoodsName == null) {
        break missingId;
      }

      // If tvGoodsName was found but this view is not, id now holds R.id.tvPriceUnit and the error
      // names it.
      id = R.id.tvPriceUnit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      return new DreamItemVipListNatureBinding((ConstraintLayout) rootView, layoutBackground, tvGoodsName, tvPriceUnit, tvAmount);
    }
    // getResourceName turns the int id into its full resource name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
