/*
 * Holds typed references to a charge-animation guide layout: a ConstraintLayout root with a finger
 * image, the ivCharge image and the tvCharge text. Callers inflate it through either inflate
 * overload, both ending in bind, or call bind on a view already inflated. bind searches the three
 * children in order and builds the binding only when all are found.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class GuideSetChargeAnimForVideoCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgChargeGuideFinger;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final TextView tvCharge;

  private GuideSetChargeAnimForVideoCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgChargeGuideFinger, @NonNull ImageView ivCharge,
      @NonNull TextView tvCharge) {
    this.rootView = rootView;
    this.imgChargeGuideFinger = imgChargeGuideFinger;
    this.ivCharge = ivCharge;
    this.tvCharge = tvCharge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideSetChargeAnimForVideoCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideSetChargeAnimForVideoCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is from com.dalritro.pipi.wallpaper.R, written in full since the
    // imported R is com.dream.tmbz.R.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.guide_set_charge_anim_for_video_community,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideSetChargeAnimForVideoCommunityBinding bind(@NonNull View rootView) {
    int id;
    // The first two ids come from the imported com.dream.tmbz.R. A missing imgChargeGuideFinger
    // stops the search before ivCharge and tvCharge.
    missingId: {
      id = R.id.imgChargeGuideFinger;
      ImageView imgChargeGuideFinger = rootView.findViewById(id);
      if (imgChargeGuideFinger == null) {
        break missingId;
      }

      id = R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      // Only this id is taken from com.dalritro.pipi.wallpaper.R.
      id = com.dalritro.pipi.wallpaper.R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      return new GuideSetChargeAnimForVideoCommunityBinding((ConstraintLayout) rootView,
          imgChargeGuideFinger, ivCharge, tvCharge);
    }
    // The resource name of the failing id is appended to the string from StringDecoder.decode to
    // form the exception message, so a caller catching it can read which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
