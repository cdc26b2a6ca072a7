/*
 * Binds the multiclass wallpaper confirmation dialog, whose root is a RelativeLayout, to typed
 * fields for a close image and four text views. inflate inflates the layout and passes its root to
 * bind. bind finds each child by id in order and builds the object only when all five are found.
 * The first absent child throws a NullPointerException naming it.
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

public final class DialogMakeSureUseMulticlassWallpaperBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout; it is the same view bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCancel;

  private DialogMakeSureUseMulticlassWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tvApply, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMakeSureUseMulticlassWallpaperBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMakeSureUseMulticlassWallpaperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.dialog_make_sure_use_multiclass_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMakeSureUseMulticlassWallpaperBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only after
      // all five lookups pass.
      return new DialogMakeSureUseMulticlassWallpaperBinding((RelativeLayout) rootView, imgClose,
          tv0, tv1, tvApply, tvCancel);
    }
    // For example, with imgClose and tv0 found but tv1 absent, id holds the tv1 id, so the message
    // ends with tv1's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
