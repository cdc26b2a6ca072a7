/*
 * Binds the float-permission dialog layout: a RelativeLayout root with a close image, an inner
 * RelativeLayout, title and message texts, and an open text view. Both inflate overloads build the
 * tree detached, optionally add it to a parent, and pass it to bind. bind looks up five ids in
 * field order and stops at the first one absent, throwing a NullPointerException that names it. A
 * returned binding therefore has all five children non-null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutRequestFloatPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView openButton;

  private LayoutRequestFloatPermissionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView openButton) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.openButton = openButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRequestFloatPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRequestFloatPermissionDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.layout_request_float_permission_dialog, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRequestFloatPermissionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // The inner RelativeLayout is found by id like the others, so a layout that lacks it fails
      // here even if the close image was present.
      id = com.dalritro.pipi.wallpaper.R.id.rl1;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView openButton = rootView.findViewById(id);
      if (openButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException after all the
      // lookups have succeeded.
      return new LayoutRequestFloatPermissionDialogBinding((RelativeLayout) rootView, closeImage,
          contentLayout, titleText, messageText, openButton);
    }
    // id holds whichever lookup failed. For example, if tv1 and tv2 are found but tvOpen is not,
    // the message names tvOpen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
