/*
 * Gives typed access to fingertip_item_vip_commodity. bind uses the ConstraintLayout root itself
 * as cslItem. It then finds csl_root, tvTxMoney, tvMoneyNum and tvMoneyDescribe by id, and returns
 * all of them or throws naming the first id missing.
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

public final class FingertipItemVipCommodityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslItem;

  /**
   * Despite its name, this is a child found by R.id.csl_root, not the layout root; the root is
   * held by rootView and cslItem.
   */
  @NonNull
  public final ConstraintLayout cslRoot;

  @NonNull
  public final TextView tvTxMoney;

  @NonNull
  public final TextView tvMoneyNum;

  @NonNull
  public final TextView tvMoneyDescribe;

  private FingertipItemVipCommodityBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cslItem, @NonNull ConstraintLayout cslRoot, @NonNull TextView tvTxMoney, @NonNull TextView tvMoneyNum, @NonNull TextView tvMoneyDescribe) {
    this.rootView = rootView;
    this.cslItem = cslItem;
    this.cslRoot = cslRoot;
    this.tvTxMoney = tvTxMoney;
    this.tvMoneyNum = tvMoneyNum;
    this.tvMoneyDescribe = tvMoneyDescribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingertipItemVipCommodityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingertipItemVipCommodityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fingertip_item_vip_commodity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingertipItemVipCommodityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so it cannot trigger the missing-id path; the cast
      // requires a ConstraintLayout root.
      ConstraintLayout cslItem = (ConstraintLayout) rootView;

      // This is the first lookup by id; id changes before each search so the throw below reports
      // the right view.
      id = R.id.csl_root;
      ConstraintLayout cslRoot = rootView.findViewById(id);
      if (cslRoot == null) {
        break missingId;
      }

      id = R.id.tvTxMoney;
      TextView tvTxMoney = rootView.findViewById(id);
      if (tvTxMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneyNum;
      TextView tvMoneyNum = rootView.findViewById(id);
      if (tvMoneyNum == null) {
        break missingId;
      }

      id = R.id.tvMoneyDescribe;
      TextView tvMoneyDescribe = rootView.findViewById(id);
      // If only tvMoneyDescribe is absent, id is R.id.tvMoneyDescribe when the block breaks.
      if (tvMoneyDescribe == null) {
        break missingId;
      }

      return new FingertipItemVipCommodityBinding((ConstraintLayout) rootView, cslItem, cslRoot, tvTxMoney, tvMoneyNum, tvMoneyDescribe);
    }
    // The exception message ends with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
