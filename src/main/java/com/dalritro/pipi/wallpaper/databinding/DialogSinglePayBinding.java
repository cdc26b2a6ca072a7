/*
 * Holds typed, non-null references to the views of the dialog_single_pay layout, so callers skip
 * repeated id lookups. Both inflate overloads create the layout and pass its root to bind. bind
 * finds each child by id, checks that it exists, and builds the instance; it can also be called on
 * a root inflated elsewhere. Every field is final and set once in the private constructor.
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

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class DialogSinglePayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llSinglePay;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBtnStr;

  @NonNull
  public final TextView tvGrantVip;

  private DialogSinglePayBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView imgAuthor, @NonNull ImageView imgClose,
      @NonNull LinearLayout llSinglePay, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvBtnStr, @NonNull TextView tvGrantVip) {
    this.rootView = rootView;
    this.imgAuthor = imgAuthor;
    this.imgClose = imgClose;
    this.llSinglePay = llSinglePay;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBtnStr = tvBtnStr;
    this.tvGrantVip = tvGrantVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSinglePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSinglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater derive layout params
    // without adding the view. Attaching happens by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_single_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSinglePayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks past the return to the throw below, with id still holding the
    // failing id. Lookups run in order, so only the first missing view is reported and later ones
    // are never checked.
    missingId: {
      id = R.id.imgAuthor;
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llSinglePay;
      LinearLayout llSinglePay = rootView.findViewById(id);
      if (llSinglePay == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvBtnStr;
      TextView tvBtnStr = rootView.findViewById(id);
      if (tvBtnStr == null) {
        break missingId;
      }

      id = R.id.tvGrantVip;
      TextView tvGrantVip = rootView.findViewById(id);
      if (tvGrantVip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogSinglePayBinding((RelativeLayout) rootView, imgAuthor, imgClose,
          llSinglePay, tv1, tv2, tvBtnStr, tvGrantVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name, for example id/tvGrantVip when that view is absent.
    // getResourceName above throws Resources.NotFoundException instead if the id is unknown.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
