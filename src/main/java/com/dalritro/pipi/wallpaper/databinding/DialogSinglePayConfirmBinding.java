/*
 * Binds the dialog_single_pay_confirm layout to final, typed fields for its close and pay icons,
 * pay containers and text views. The inflate overloads inflate the layout and delegate to bind.
 * bind looks up all nine children by id in a fixed order and fails fast on the first one absent.
 * Because the constructor is private, bind is the only path to an instance, so every field is
 * guaranteed non-null once it returns.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogSinglePayConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPayIcon;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final RelativeLayout rlPayType;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAgreementInfo;

  @NonNull
  public final TextView tvBtnStr;

  @NonNull
  public final TextView tvPayInfo;

  @NonNull
  public final TextView tvPrice;

  private DialogSinglePayConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgPayIcon, @NonNull LinearLayout llPay,
      @NonNull RelativeLayout rlPayType, @NonNull TextView tv1, @NonNull TextView tvAgreementInfo,
      @NonNull TextView tvBtnStr, @NonNull TextView tvPayInfo, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgPayIcon = imgPayIcon;
    this.llPay = llPay;
    this.rlPayType = rlPayType;
    this.tv1 = tv1;
    this.tvAgreementInfo = tvAgreementInfo;
    this.tvBtnStr = tvBtnStr;
    this.tvPayInfo = tvPayInfo;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSinglePayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSinglePayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and is never given the view by the inflater.
    // When attachToParent is true, addView adds it, so a null parent in that case fails with
    // NullPointerException.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_single_pay_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSinglePayConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Leaving this block early skips the constructor call. Control lands on the throw, where id
    // names the child that was not found.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgPayIcon;
      ImageView imgPayIcon = rootView.findViewById(id);
      if (imgPayIcon == null) {
        break missingId;
      }

      id = R.id.llPay;
      LinearLayout llPay = rootView.findViewById(id);
      if (llPay == null) {
        break missingId;
      }

      // This id is read from com.dalritro.pipi.wallpaper.R while the others use com.dream.tmbz.R.
      // Either way the value must match the id the inflated layout assigns, or the lookup returns
      // null and bind throws.
      id = com.dalritro.pipi.wallpaper.R.id.rlPayType;
      RelativeLayout rlPayType = rootView.findViewById(id);
      if (rlPayType == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAgreementInfo;
      TextView tvAgreementInfo = rootView.findViewById(id);
      if (tvAgreementInfo == null) {
        break missingId;
      }

      id = R.id.tvBtnStr;
      TextView tvBtnStr = rootView.findViewById(id);
      if (tvBtnStr == null) {
        break missingId;
      }

      id = R.id.tvPayInfo;
      TextView tvPayInfo = rootView.findViewById(id);
      if (tvPayInfo == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout assumes the layout's top element is one. A different
      // root type throws ClassCastException here rather than the missing-view exception.
      return new DialogSinglePayConfirmBinding((RelativeLayout) rootView, imgClose, imgPayIcon,
          llPay, rlPayType, tv1, tvAgreementInfo, tvBtnStr, tvPayInfo, tvPrice);
    }
    // Resolves the numeric id to its full resource name so the exception identifies the view, for
    // example one ending in id/tvPrice. An id absent from the resources makes getResourceName
    // throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
