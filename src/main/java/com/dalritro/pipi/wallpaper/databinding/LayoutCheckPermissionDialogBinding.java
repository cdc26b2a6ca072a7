/*
 * Binds the layout_check_permission_dialog layout, a RelativeLayout root with a FrameLayout, an
 * ImageView and three TextViews, to typed fields. Callers inflate it through either overload,
 * which both finish in bind, or bind an existing root. bind checks five ids in order and builds
 * the binding only when all are present.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutCheckPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvHintInfo;

  @NonNull
  public final TextView tvNoOpened;

  @NonNull
  public final TextView tvOpened;

  /**
   * Private so that every instance comes from bind, after all five views have been found.
   */
  private LayoutCheckPermissionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flAd, @NonNull ImageView imgClose, @NonNull TextView tvHintInfo,
      @NonNull TextView tvNoOpened, @NonNull TextView tvOpened) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.imgClose = imgClose;
    this.tvHintInfo = tvHintInfo;
    this.tvNoOpened = tvNoOpened;
    this.tvOpened = tvOpened;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCheckPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCheckPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only informs the root's layout params; adding to parent is
    // left to the attachToParent branch.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_check_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCheckPermissionDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups stop at the first gap, so a layout missing both imgClose and tvOpened reports
    // imgClose.
    missingId: {
      id = R.id.flAd;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvHintInfo;
      TextView tvHintInfo = rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = R.id.tvNoOpened;
      TextView tvNoOpened = rootView.findViewById(id);
      if (tvNoOpened == null) {
        break missingId;
      }

      id = R.id.tvOpened;
      TextView tvOpened = rootView.findViewById(id);
      if (tvOpened == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, the type that getRoot returns to
      // callers.
      return new LayoutCheckPermissionDialogBinding((RelativeLayout) rootView, flAd, imgClose,
          tvHintInfo, tvNoOpened, tvOpened);
    }
    // id still holds the value set just before the failed lookup, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
