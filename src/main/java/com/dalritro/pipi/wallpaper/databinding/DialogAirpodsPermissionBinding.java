/*
 * Holds typed references to the views of the dialog_airpods_permission layout: the root
 * ConstraintLayout, a custom AddWidgetButton, two nested ConstraintLayouts, a close ImageView and
 * eight TextViews. Callers read the public final fields directly, and getRoot returns the same
 * view that was passed to bind. Either inflate overload passes the new tree to bind, which checks
 * all twelve children before constructing the binding. A layout that lacks any of them yields a
 * NullPointerException naming the first absent id rather than a partly filled binding.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;

import unnamed.StringDecoder;

public final class DialogAirpodsPermissionBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It is the rootView given to bind, so the root itself must be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AddWidgetButton abSettingButton;

  @NonNull
  public final ConstraintLayout bluetoothLayout;

  @NonNull
  public final ConstraintLayout windowLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView bluetoothText;

  @NonNull
  public final TextView bluetoothGuideText;

  @NonNull
  public final TextView bluetoothOpenText;

  @NonNull
  public final TextView bluetoothTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView windowText;

  @NonNull
  public final TextView windowOpenText;

  @NonNull
  public final TextView windowTitleText;

  private DialogAirpodsPermissionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AddWidgetButton abSettingButton, @NonNull ConstraintLayout bluetoothLayout,
      @NonNull ConstraintLayout windowLayout, @NonNull ImageView closeImage,
      @NonNull TextView bluetoothText, @NonNull TextView bluetoothGuideText,
      @NonNull TextView bluetoothOpenText, @NonNull TextView bluetoothTitleText,
      @NonNull TextView titleText, @NonNull TextView windowText, @NonNull TextView windowOpenText,
      @NonNull TextView windowTitleText) {
    this.rootLayout = rootLayout;
    this.abSettingButton = abSettingButton;
    this.bluetoothLayout = bluetoothLayout;
    this.windowLayout = windowLayout;
    this.closeImage = closeImage;
    this.bluetoothText = bluetoothText;
    this.bluetoothGuideText = bluetoothGuideText;
    this.bluetoothOpenText = bluetoothOpenText;
    this.bluetoothTitleText = bluetoothTitleText;
    this.titleText = titleText;
    this.windowText = windowText;
    this.windowOpenText = windowOpenText;
    this.windowTitleText = windowTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAirpodsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAirpodsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards lets the inflater still
    // derive layout parameters from parent. It also ensures bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_airpods_permission,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAirpodsPermissionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The generic findViewById result is cast to the declared variable type. A view with a
      // matching id but a different class makes this assignment throw ClassCastException, not the
      // NullPointerException below.
      id = R.id.abSetting;
      AddWidgetButton abSettingButton = rootView.findViewById(id);
      if (abSettingButton == null) {
        break missingId;
      }

      // Ids here come from two generated R classes. findViewById compares only the integer, so
      // each constant must match the id actually assigned in this layout.
      id = com.dalritro.pipi.wallpaper.R.id.clBluetooth;
      ConstraintLayout bluetoothLayout = rootView.findViewById(id);
      if (bluetoothLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.clWindow;
      ConstraintLayout windowLayout = rootView.findViewById(id);
      if (windowLayout == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvBluetooth;
      TextView bluetoothText = rootView.findViewById(id);
      if (bluetoothText == null) {
        break missingId;
      }

      id = R.id.tvBluetoothGuide;
      TextView bluetoothGuideText = rootView.findViewById(id);
      if (bluetoothGuideText == null) {
        break missingId;
      }

      id = R.id.tvBluetoothOpen;
      TextView bluetoothOpenText = rootView.findViewById(id);
      if (bluetoothOpenText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvBluetoothTitle;
      TextView bluetoothTitleText = rootView.findViewById(id);
      if (bluetoothTitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvWindow;
      TextView windowText = rootView.findViewById(id);
      if (windowText == null) {
        break missingId;
      }

      id = R.id.tvWindowOpen;
      TextView windowOpenText = rootView.findViewById(id);
      if (windowOpenText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvWindowTitle;
      TextView windowTitleText = rootView.findViewById(id);
      if (windowTitleText == null) {
        break missingId;
      }

      // Constructor arguments follow the order of the lookups above. All twelve are non-null at
      // this point, because any null lookup broke out earlier.
      return new DialogAirpodsPermissionBinding((ConstraintLayout) rootView, abSettingButton,
          bluetoothLayout, windowLayout, closeImage, bluetoothText, bluetoothGuideText,
          bluetoothOpenText, bluetoothTitleText, titleText, windowText, windowOpenText,
          windowTitleText);
    }
    // Only the break path reaches here, and the lookup order decides which id is reported. If both
    // tvTitle and tvWindow were missing, id would hold R.id.tvTitle, since that check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
