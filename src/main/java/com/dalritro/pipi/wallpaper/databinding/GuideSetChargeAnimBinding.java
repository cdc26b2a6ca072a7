/*
 * Binds a layout whose ConstraintLayout root holds a single image view, ivCharge. The inflate
 * overloads load the layout and call bind, which either returns a binding with ivCharge set or
 * throws a NullPointerException naming the missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class GuideSetChargeAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCharge;

  private GuideSetChargeAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCharge) {
    this.rootView = rootView;
    this.ivCharge = ivCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSetChargeAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSetChargeAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from com.dalritro.pipi.wallpaper.R and is written in full because this
    // file imports com.dream.tmbz.R.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.guide_set_charge_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSetChargeAnimBinding bind(@NonNull View rootView) {
    int id;
    // With one child the labeled block has one exit: a null ivCharge skips the return and reports
    // its resource name.
    missingId: {
      id = R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a ConstraintLayout.
      return new GuideSetChargeAnimBinding((ConstraintLayout) rootView, ivCharge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
