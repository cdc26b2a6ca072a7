/*
 * Binds the pay agreement dialog layout to eight typed fields: a RelativeLayout, six TextViews and
 * a plain View. inflate inflates the layout without attaching it, optionally adds it to the
 * parent, then passes it to bind. bind looks up each child in a fixed order, and only a complete
 * set produces an instance. The first child it cannot find stops the search and raises a
 * NullPointerException that carries that child's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogMakeSureAgreeForPayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeAuto;

  @NonNull
  public final TextView tvAgreeVip;

  @NonNull
  public final TextView tvCancel;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View vLine;

  private DialogMakeSureAgreeForPayDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlInfo, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvAgree, @NonNull TextView tvAgreeAuto, @NonNull TextView tvAgreeVip,
      @NonNull TextView tvCancel, @NonNull View vLine) {
    this.rootView = rootView;
    this.rlInfo = rlInfo;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAgree = tvAgree;
    this.tvAgreeAuto = tvAgreeAuto;
    this.tvAgreeVip = tvAgreeVip;
    this.tvCancel = tvCancel;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeSureAgreeForPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeSureAgreeForPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs; a parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_make_sure_agree_for_pay_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeSureAgreeForPayDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.rlInfo;
      RelativeLayout rlInfo = rootView.findViewById(id);
      if (rlInfo == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAgreeAuto;
      TextView tvAgreeAuto = rootView.findViewById(id);
      if (tvAgreeAuto == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAgreeVip;
      TextView tvAgreeVip = rootView.findViewById(id);
      if (tvAgreeVip == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // This is the last of eight lookups; a layout that lacks only vLine still fails after the
      // seven earlier finds succeed.
      id = com.dream.tmbz.R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast happens only after every child was found.
      return new DialogMakeSureAgreeForPayDialogBinding((ConstraintLayout) rootView, rlInfo, tv1,
          tv2, tvAgree, tvAgreeAuto, tvAgreeVip, tvCancel, vLine);
    }
    // For example, with rlInfo, tv1 and tv2 found but tvAgree missing, id is the tvAgree id here,
    // and the four later children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
