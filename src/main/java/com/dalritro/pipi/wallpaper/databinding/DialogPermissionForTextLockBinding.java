/*
 * Binds the dialog_permission_for_text_lock layout's ten required views to typed final fields: two
 * ConstraintLayouts, one ImageView and seven TextViews. inflate creates the view tree and hands
 * its root to bind. bind finds each child by id in declaration order and constructs the binding
 * only after all ten are found, and it also works on a root inflated elsewhere. Otherwise it
 * throws, naming the first view that is missing.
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

/**
 * The fields are public and final and set once in the constructor, so a binding always refers to
 * the views of the tree it was built from.
 */
public final class DialogPermissionForTextLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvAdPermission;

  @NonNull
  public final TextView tvFloatPermission;

  /**
   * Private, so it is reached only through bind, once all ten views are known to be non-null.
   */
  private DialogPermissionForTextLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cl2, @NonNull ImageView imgClose,
      @NonNull TextView tv1, @NonNull TextView tv21, @NonNull TextView tv22,
      @NonNull TextView tv31, @NonNull TextView tv32, @NonNull TextView tvAdPermission,
      @NonNull TextView tvFloatPermission) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.imgClose = imgClose;
    this.tv1 = tv1;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvAdPermission = tvAdPermission;
    this.tvFloatPermission = tvFloatPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionForTextLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionForTextLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named with its full class because the R imported in this file is
    // com.dream.tmbz.R.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_permission_for_text_lock, parent, false);
    // parent must be non-null when this is true; the one-argument inflate passes null with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionForTextLockBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Each null lookup breaks out here with id still set to that view's id, which the code after
    // the block resolves to a name.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      // The cl2 id is read from com.dalritro.pipi.wallpaper.R, while the other ids come from the
      // imported com.dream.tmbz.R.
      id = com.dalritro.pipi.wallpaper.R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv32;
      TextView tv32 = rootView.findViewById(id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tvAdPermission;
      TextView tvAdPermission = rootView.findViewById(id);
      if (tvAdPermission == null) {
        break missingId;
      }

      id = R.id.tvFloatPermission;
      TextView tvFloatPermission = rootView.findViewById(id);
      if (tvFloatPermission == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogPermissionForTextLockBinding((ConstraintLayout) rootView, cl1, cl2, imgClose,
          tv1, tv21, tv22, tv31, tv32, tvAdPermission, tvFloatPermission);
    }
    // Example: with cl2 absent, only cl1 is found, the second lookup breaks out, and the message
    // ends with the resource name of cl2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
