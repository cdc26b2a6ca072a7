/*
 * Binds the views of the new-people VIP dialog layout to typed, final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each of the eight child views by id in a fixed order and stops at the first
 * one it cannot find. If all are found, it builds the binding through the private constructor, so
 * each instance is tied to one inflated tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogGainNewPeopleVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvVipName;

  @NonNull
  public final View vPoint1;

  private LayoutDialogGainNewPeopleVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBg, @NonNull ImageView img1, @NonNull ImageView imgClose,
      @NonNull ImageView imgTab, @NonNull TextView tvInfo, @NonNull TextView tvSure,
      @NonNull TextView tvVipName, @NonNull View vPoint1) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.img1 = img1;
    this.imgClose = imgClose;
    this.imgTab = imgTab;
    this.tvInfo = tvInfo;
    this.tvSure = tvSure;
    this.tvVipName = tvVipName;
    this.vPoint1 = vPoint1;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view to show or add to a
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogGainNewPeopleVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogGainNewPeopleVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself rather than the parent; the
    // parent still supplies layout params. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_gain_new_people_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogGainNewPeopleVipBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first missing view
    // in this order. For example, if flBg is found but img1 is not, the exception names img1 and
    // no later ids are checked.
    missingId: {
      id = R.id.flBg;
      FrameLayout flBg = (FrameLayout) rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgTab;
      ImageView imgTab = (ImageView) rootView.findViewById(id);
      if (imgTab == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvInfo;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvSure;
      TextView tvSure = (TextView) rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvVipName;
      TextView tvVipName = (TextView) rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.vPoint1;
      // vPoint1 is looked up as a plain View, so any view type with this id passes; the other
      // lookups cast and throw ClassCastException on a type mismatch.
      View vPoint1 = rootView.findViewById(id);
      if (vPoint1 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException instead of the missing-view exception.
      return new LayoutDialogGainNewPeopleVipBinding((ConstraintLayout) rootView, flBg, img1,
          imgClose, imgTab, tvInfo, tvSure, tvVipName, vPoint1);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // which is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
