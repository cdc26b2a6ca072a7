/*
 * Wraps the views of the make-setup dialog layout in typed final fields so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and hands it to bind, which resolves the
 * five child views by id and fails fast with a NullPointerException naming the first id not found;
 * getRoot returns the outer ConstraintLayout.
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

public final class LayoutDialogMakeSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView rootCard;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView sureText;

  private LayoutDialogMakeSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView rootCard, @NonNull ImageView closeImage, @NonNull TextView detailsText,
      @NonNull ImageView logoImage, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.closeImage = closeImage;
    this.detailsText = detailsText;
    this.logoImage = logoImage;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogMakeSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogMakeSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; attaching is left to the branch below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_make_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogMakeSetupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it on the missing view; e.g. if
    // cvRoot resolves but makeDialogSetupClose returns null, the exception names
    // makeDialogSetupClose.
    missingId: {
      id = R.id.cvRoot;
      CardView rootCard = rootView.findViewById(id);
      if (rootCard == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.makeDialogSetupClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.makeDialogSetupDetails;
      TextView detailsText = rootView.findViewById(id);
      if (detailsText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.makeDialogSetupLogo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.makeDialogSetupSure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutDialogMakeSetupBinding((ConstraintLayout) rootView, rootCard, closeImage,
          detailsText, logoImage, sureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
