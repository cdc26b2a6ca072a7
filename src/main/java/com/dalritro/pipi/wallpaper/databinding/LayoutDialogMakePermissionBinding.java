/*
 * Binds the make-permission dialog layout, which has a ConstraintLayout root and five required
 * children: a CardView, a close ImageView and three text views. inflate builds the tree and passes
 * its root to bind. bind checks the children in a fixed order and throws for the first missing
 * one. Otherwise it returns a binding whose final fields point into that one tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogMakePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final ImageView makePermissionClose;

  @NonNull
  public final TextView makePermissionDetails;

  @NonNull
  public final TextView makePermissionSure;

  @NonNull
  public final TextView makePermissionTitle;

  private LayoutDialogMakePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvRoot, @NonNull ImageView makePermissionClose,
      @NonNull TextView makePermissionDetails, @NonNull TextView makePermissionSure,
      @NonNull TextView makePermissionTitle) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.makePermissionClose = makePermissionClose;
    this.makePermissionDetails = makePermissionDetails;
    this.makePermissionSure = makePermissionSure;
    this.makePermissionTitle = makePermissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogMakePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogMakePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_dialog_make_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogMakePermissionBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each findViewById, a break leaves it at the first missing view
    // in the order cvRoot, close, details, sure, title. If details and title are both absent, only
    // details is reported.
    missingId: {
      id = R.id.cvRoot;
      CardView cvRoot = (CardView) rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.makePermissionClose;
      ImageView makePermissionClose = (ImageView) rootView.findViewById(id);
      if (makePermissionClose == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.makePermissionDetails;
      TextView makePermissionDetails = (TextView) rootView.findViewById(id);
      if (makePermissionDetails == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.makePermissionSure;
      TextView makePermissionSure = (TextView) rootView.findViewById(id);
      if (makePermissionSure == null) {
        break missingId;
      }

      id = R.id.makePermissionTitle;
      TextView makePermissionTitle = (TextView) rootView.findViewById(id);
      if (makePermissionTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException.
      return new LayoutDialogMakePermissionBinding((ConstraintLayout) rootView, cvRoot,
          makePermissionClose, makePermissionDetails, makePermissionSure, makePermissionTitle);
    }
    // The missing id's resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
