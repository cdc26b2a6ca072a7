/*
 * Binds the ad view layout to typed fields, with the same inflate-then-bind flow as the other
 * bindings in this package. Unlike them, one field, rootContainer, is not looked up: it is the
 * root itself. Only adVipEntry and tvProgress can therefore cause the missing-id exception.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adVipEntry;

  /**
   * Refers to the same object as rootView, so getRoot() and rootContainer return one and the same
   * view.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tvProgress;

  private LayoutAdViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adVipEntry, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.adVipEntry = adVipEntry;
    this.rootContainer = rootContainer;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; the attachToParent branch below does any
    // attaching.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.adVipEntry;
      ConstraintLayout adVipEntry = rootView.findViewById(id);
      if (adVipEntry == null) {
        break missingId;
      }

      // Taken from rootView itself instead of a lookup, so this step cannot fail and does not
      // change id. A later break can only come from the tvProgress check, which sets id first.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootContainer.
      return new LayoutAdViewBinding((ConstraintLayout) rootView, adVipEntry, rootContainer,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
