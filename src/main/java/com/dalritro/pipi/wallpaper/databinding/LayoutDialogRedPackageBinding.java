/*
 * Binds the red-package dialog layout, whose root is a RelativeLayout, to nine typed child fields,
 * two of them Lottie animation views. Callers inflate layout_dialog_red_package or pass an
 * existing tree to bind, which checks each id in order and either builds the binding or throws a
 * NullPointerException naming the first id that is absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutDialogRedPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCloseStateTitle;

  @NonNull
  public final LottieAnimationView imgOpen;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Found through findViewById, which also checks the root itself, so this may be the root or a
   * descendant carrying rlRootView; getRoot always returns the rootView field.
   */
  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvOpenStateTitle;

  @NonNull
  public final TextView tvPrice;

  /**
   * Typed as LottieAnimationView; findViewById's generic result is cast to this type in bind, so a
   * layout that puts another view class under tvUse fails there with ClassCastException.
   */
  @NonNull
  public final LottieAnimationView tvUse;

  private LayoutDialogRedPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgCloseStateTitle,
      @NonNull LottieAnimationView imgOpen, @NonNull LinearLayout llPrice,
      @NonNull RelativeLayout rlRootView, @NonNull TextView tvHint,
      @NonNull TextView tvOpenStateTitle, @NonNull TextView tvPrice,
      @NonNull LottieAnimationView tvUse) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgCloseStateTitle = imgCloseStateTitle;
    this.imgOpen = imgOpen;
    this.llPrice = llPrice;
    this.rlRootView = rlRootView;
    this.tvHint = tvHint;
    this.tvOpenStateTitle = tvOpenStateTitle;
    this.tvPrice = tvPrice;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the root is added manually below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_dialog_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogRedPackageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; e.g. with imgClose and imgCloseStateTitle present but
    // imgOpen missing, id is R.id.imgOpen when the break lands at the throw below.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCloseStateTitle;
      ImageView imgCloseStateTitle = rootView.findViewById(id);
      if (imgCloseStateTitle == null) {
        break missingId;
      }

      id = R.id.imgOpen;
      LottieAnimationView imgOpen = rootView.findViewById(id);
      if (imgOpen == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.rlRootView;
      RelativeLayout rlRootView = rootView.findViewById(id);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvOpenStateTitle;
      TextView tvOpenStateTitle = rootView.findViewById(id);
      if (tvOpenStateTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvUse;
      LottieAnimationView tvUse = rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout, matching getRoot's return type.
      return new LayoutDialogRedPackageBinding((RelativeLayout) rootView, imgClose, imgCloseStateTitle,
          imgOpen, llPrice, rlRootView, tvHint, tvOpenStateTitle, tvPrice, tvUse);
    }
    // The resource name is looked up only on failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
