/*
 * Binds the include_pay_type layout: inflate builds the view tree, bind finds the two payment rows
 * and their icons under the LinearLayout root, and the result keeps them as final public fields
 * for callers to attach listeners or state to. A binding exists only when all four views were
 * found.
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
import com.dalritro.pipi.wallpaper.R;
import unnamed.StringDecoder;

public final class IncludePayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final ImageView imgPayAli;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final ImageView imgPayWx;

  private IncludePayTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAliPay, @NonNull ImageView imgPayAli, @NonNull LinearLayout llWxPay, @NonNull ImageView imgPayWx) {
    this.rootView = rootView;
    this.llAliPay = llAliPay;
    this.imgPayAli = imgPayAli;
    this.llWxPay = llWxPay;
    this.imgPayWx = imgPayWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root here; adding to it happens next, by hand,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePayTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves the block with id naming
    // the first view not found, in the order llAliPay, imgPayAli, llWxPay, imgPayWx.
    missingId: {
      id = R.id.llAliPay;
      LinearLayout llAliPay = rootView.findViewById(id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.imgPayAli;
      ImageView imgPayAli = rootView.findViewById(id);
      if (imgPayAli == null) {
        break missingId;
      }

      id = R.id.llWxPay;
      LinearLayout llWxPay = rootView.findViewById(id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.imgPayWx;
      ImageView imgPayWx = rootView.findViewById(id);
      if (imgPayWx == null) {
        break missingId;
      }

      return new IncludePayTypeBinding((LinearLayout) rootView, llAliPay, imgPayAli, llWxPay, imgPayWx);
    }
    // The id is turned into its full resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
