/*
 * Binds a payment-type layout of two image views, two LinearLayout rows and a divider to a holder
 * rooted at a BLLinearLayout. inflate builds the view tree and passes its root to bind, which
 * looks up the five children in order and stops at the first one missing. A holder is returned
 * only when all five are present, and otherwise a NullPointerException names the missing child.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.noober.background.view.BLLinearLayout;

import unnamed.StringDecoder;

public final class NatureIncludePayTypeBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final ImageView imgPayAli;

  @NonNull
  public final ImageView imgPayWx;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final LinearLayout llWxPay;

  /**
   * Typed as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind and never hold a null child.
   */
  private NatureIncludePayTypeBinding(@NonNull BLLinearLayout rootView,
      @NonNull ImageView imgPayAli, @NonNull ImageView imgPayWx, @NonNull LinearLayout llAliPay,
      @NonNull LinearLayout llWxPay, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imgPayAli = imgPayAli;
    this.imgPayWx = imgPayWx;
    this.llAliPay = llAliPay;
    this.llWxPay = llWxPay;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NatureIncludePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureIncludePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the BLLinearLayout root rather than
    // parent; attaching follows below only when requested.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.nature_include_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureIncludePayTypeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Lookups run in declaration order. For example, if imgPayAli and imgPayWx resolve but
    // llAliPay is missing, the block exits with id set to llAliPay's id, and llWxPay and the
    // divider are never looked up.
    missingId: {
      id = R.id.imgPayAli;
      ImageView imgPayAli = rootView.findViewById(id);
      if (imgPayAli == null) {
        break missingId;
      }

      id = R.id.imgPayWx;
      ImageView imgPayWx = rootView.findViewById(id);
      if (imgPayWx == null) {
        break missingId;
      }

      id = R.id.llAliPay;
      LinearLayout llAliPay = rootView.findViewById(id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.llWxPay;
      LinearLayout llWxPay = rootView.findViewById(id);
      if (llWxPay == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout; a root of any other type throws ClassCastException
      // here.
      return new NatureIncludePayTypeBinding((BLLinearLayout) rootView, imgPayAli, imgPayWx,
          llAliPay, llWxPay, viewDivider);
    }
    // The id left over from the failed lookup becomes a resource name in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
