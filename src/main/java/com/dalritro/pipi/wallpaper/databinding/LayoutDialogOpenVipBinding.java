/*
 * Binds the open-VIP dialog layout to typed fields, including a nested binding for an included
 * payment-type section. inflate builds layout_dialog_open_vip and calls bind, which resolves
 * sixteen views in order; when the rlPayRoot view is found it is handed to
 * IncludePayTypeForOpenVipDialogBinding.bind and the resulting object is kept instead of the raw
 * view. Any missing id ends the lookup with a NullPointerException carrying that id's resource
 * name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

/**
 * Here the unqualified R is com.dream.tmbz.R, so the layout and the clProtocol, img1, img2 and v1
 * ids are written with the full app package name.
 */
public final class LayoutDialogOpenVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView listVip;

  @NonNull
  public final LinearLayout llTimer;

  /**
   * Holds a binding object rather than a View; the included section's views are reached through
   * it, not through findViewById on this root.
   */
  @NonNull
  public final IncludePayTypeForOpenVipDialogBinding payTypeBinding;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tvGrantVip;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvVipAgreement;

  @NonNull
  public final TextView tvVipRenew;

  /**
   * Typed as a plain View, so any widget-specific use needs a cast by the caller.
   */
  @NonNull
  public final View v1;

  private LayoutDialogOpenVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clProtocol, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView imgClose, @NonNull RecyclerView listVip,
      @NonNull LinearLayout llTimer, @NonNull IncludePayTypeForOpenVipDialogBinding payTypeBinding,
      @NonNull TextView tv21, @NonNull TextView tvGrantVip, @NonNull TextView tvHour,
      @NonNull TextView tvProductInfo, @NonNull TextView tvSecond,
      @NonNull TextView tvVipAgreement, @NonNull TextView tvVipRenew, @NonNull View v1) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clProtocol = clProtocol;
    this.img1 = img1;
    this.img2 = img2;
    this.imgClose = imgClose;
    this.listVip = listVip;
    this.llTimer = llTimer;
    this.payTypeBinding = payTypeBinding;
    this.tv21 = tv21;
    this.tvGrantVip = tvGrantVip;
    this.tvHour = tvHour;
    this.tvProductInfo = tvProductInfo;
    this.tvSecond = tvSecond;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipRenew = tvVipRenew;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the root is added manually below, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_dialog_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogOpenVipBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so a break reports it; cl1 is checked first, so a tree lacking
    // every expected view fails with cl1's name.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.clProtocol;
      ConstraintLayout clProtocol = rootView.findViewById(id);
      if (clProtocol == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.listVip;
      RecyclerView listVip = rootView.findViewById(id);
      if (listVip == null) {
        break missingId;
      }

      id = R.id.llTimer;
      LinearLayout llTimer = rootView.findViewById(id);
      if (llTimer == null) {
        break missingId;
      }

      // rlPayRoot is fetched as a plain View because only its presence is checked here; it is not
      // stored as a field.
      id = R.id.rlPayRoot;
      View rlPayRoot = rootView.findViewById(id);
      if (rlPayRoot == null) {
        break missingId;
      }
      // Runs before tv21 is looked up, so the nested bind is invoked even when a later view in
      // this layout turns out to be missing.
      IncludePayTypeForOpenVipDialogBinding payTypeBinding = IncludePayTypeForOpenVipDialogBinding.bind(rlPayRoot);

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tvGrantVip;
      TextView tvGrantVip = rootView.findViewById(id);
      if (tvGrantVip == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvProductInfo;
      TextView tvProductInfo = rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvVipAgreement;
      TextView tvVipAgreement = rootView.findViewById(id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tvVipRenew;
      TextView tvVipRenew = rootView.findViewById(id);
      if (tvVipRenew == null) {
        break missingId;
      }

      // v1 is the last lookup; its id uses the app package's R while most others use the imported
      // R.
      id = com.dalritro.pipi.wallpaper.R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new LayoutDialogOpenVipBinding((ConstraintLayout) rootView, cl1, clProtocol, img1, img2,
          imgClose, listVip, llTimer, payTypeBinding, tv21, tvGrantVip, tvHour, tvProductInfo,
          tvSecond, tvVipAgreement, tvVipRenew, v1);
    }
    // If every view but tvVipRenew resolves, id still holds R.id.tvVipRenew here and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
