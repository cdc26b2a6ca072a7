/*
 * Gives typed access to a charge-animation guide layout: a ConstraintLayout root holding two
 * nested ConstraintLayouts, two images and two text views. bind resolves all six children in a
 * fixed order (clBg, clCharge, img1, ivCharge, tv1, tvCharge) and stops at the first one that is
 * missing. The inflate overloads only load the layout and forward to bind. Each field is final and
 * non-null once construction succeeds.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class GuideSetChargeAnim2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the view with id clBg.
   */
  @NonNull
  public final ConstraintLayout backgroundLayout;

  /**
   * Bound to the view with id clCharge.
   */
  @NonNull
  public final ConstraintLayout chargeLayout;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCharge;

  private GuideSetChargeAnim2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout backgroundLayout, @NonNull ConstraintLayout chargeLayout,
      @NonNull ImageView img1, @NonNull ImageView ivCharge, @NonNull TextView tv1,
      @NonNull TextView tvCharge) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.chargeLayout = chargeLayout;
    this.img1 = img1;
    this.ivCharge = ivCharge;
    this.tv1 = tv1;
    this.tvCharge = tvCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSetChargeAnim2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSetChargeAnim2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_set_charge_anim2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSetChargeAnim2Binding bind(@NonNull View rootView) {
    int id;
    // Ids come from two R classes: clBg, img1 and tvCharge from this package's R, and clCharge,
    // ivCharge and tv1 from com.dream.tmbz.R. Each must name a view inside this layout for its
    // lookup to succeed.
    missingId: {
      id = R.id.clBg;
      ConstraintLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.clCharge;
      ConstraintLayout chargeLayout = rootView.findViewById(id);
      if (chargeLayout == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      // If everything up to ivCharge is found but tv1 is absent, id is tv1's id at the break and
      // tvCharge is never searched.
      id = com.dream.tmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Both nested layouts share one
      // type and both text views share another, so swapping them would still compile.
      return new GuideSetChargeAnim2Binding((ConstraintLayout) rootView, backgroundLayout,
          chargeLayout, img1, ivCharge, tv1, tvCharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
