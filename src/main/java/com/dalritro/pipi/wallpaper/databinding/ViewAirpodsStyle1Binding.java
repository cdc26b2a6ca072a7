/*
 * Wraps view_airpods_style_1, a ConstraintLayout that shows one Lottie animation, plus an image,
 * battery image and charge image for each of three parts (case, left, right), three battery
 * TextViews and a name TextView. bind looks up all fourteen child views in a fixed order and
 * stores them through the private constructor. A single missing view aborts the binding with an
 * exception naming it. The inflate methods create the hierarchy, optionally attach it, and hand it
 * to bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewAirpodsStyle1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.animationView from the app's own R class; every other child id below comes from
   * com.dream.tmbz.R.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView caseImage;

  @NonNull
  public final ImageView caseBatteryImage;

  @NonNull
  public final ImageView caseChargeImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView leftBatteryImage;

  @NonNull
  public final ImageView leftChargeImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView rightBatteryImage;

  @NonNull
  public final ImageView rightChargeImage;

  @NonNull
  public final TextView caseBatteryText;

  @NonNull
  public final TextView leftBatteryText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rightBatteryText;

  /**
   * Takes the fourteen children in the same order bind finds them; the parameter list must stay
   * aligned with the call at the end of bind, since several arguments share a type and a swap
   * would still compile.
   */
  private ViewAirpodsStyle1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView caseImage,
      @NonNull ImageView caseBatteryImage, @NonNull ImageView caseChargeImage,
      @NonNull ImageView leftImage, @NonNull ImageView leftBatteryImage,
      @NonNull ImageView leftChargeImage, @NonNull ImageView rightImage,
      @NonNull ImageView rightBatteryImage, @NonNull ImageView rightChargeImage,
      @NonNull TextView caseBatteryText, @NonNull TextView leftBatteryText,
      @NonNull TextView nameText, @NonNull TextView rightBatteryText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.caseImage = caseImage;
    this.caseBatteryImage = caseBatteryImage;
    this.caseChargeImage = caseChargeImage;
    this.leftImage = leftImage;
    this.leftBatteryImage = leftBatteryImage;
    this.leftChargeImage = leftChargeImage;
    this.rightImage = rightImage;
    this.rightBatteryImage = rightBatteryImage;
    this.rightChargeImage = rightChargeImage;
    this.caseBatteryText = caseBatteryText;
    this.leftBatteryText = leftBatteryText;
    this.nameText = nameText;
    this.rightBatteryText = rightBatteryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirpodsStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAirpodsStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_airpods_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAirpodsStyle1Binding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when a lookup returns null the labeled break leaves
    // id on that view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss; views after it are never searched.
      id = R.id.animationView;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      // The ids from here on are read from com.dream.tmbz.R, so they must exist in that class to
      // compile and must match the ids in the inflated layout to be found.
      id = com.dream.tmbz.R.id.ivCase;
      ImageView caseImage = rootView.findViewById(id);
      if (caseImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivCaseBattery;
      ImageView caseBatteryImage = rootView.findViewById(id);
      if (caseBatteryImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivCaseCharge;
      ImageView caseChargeImage = rootView.findViewById(id);
      if (caseChargeImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivLeft;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivLeftBattery;
      ImageView leftBatteryImage = rootView.findViewById(id);
      if (leftBatteryImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivLeftCharge;
      ImageView leftChargeImage = rootView.findViewById(id);
      if (leftChargeImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivRight;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivRightBattery;
      ImageView rightBatteryImage = rootView.findViewById(id);
      if (rightBatteryImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivRightCharge;
      ImageView rightChargeImage = rootView.findViewById(id);
      if (rightChargeImage == null) {
        break missingId;
      }

      // Text views are looked up after all nine images; if, say, ivRight and tvName were both
      // missing, the message would name only ivRight because it is reached first.
      id = com.dream.tmbz.R.id.tvCaseBattery;
      TextView caseBatteryText = rootView.findViewById(id);
      if (caseBatteryText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvLeftBattery;
      TextView leftBatteryText = rootView.findViewById(id);
      if (leftBatteryText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvRightBattery;
      TextView rightBatteryText = rootView.findViewById(id);
      if (rightBatteryText == null) {
        break missingId;
      }

      // The root cast happens only after all fourteen lookups succeed, so a wrong root type shows
      // up as ClassCastException rather than as a missing-id error.
      return new ViewAirpodsStyle1Binding((ConstraintLayout) rootView, animationView, caseImage,
          caseBatteryImage, caseChargeImage, leftImage, leftBatteryImage, leftChargeImage,
          rightImage, rightBatteryImage, rightChargeImage, caseBatteryText, leftBatteryText,
          nameText, rightBatteryText);
    }
    // Reached only through a break; the full resource name of the missing id is appended to the
    // text from StringDecoder before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
