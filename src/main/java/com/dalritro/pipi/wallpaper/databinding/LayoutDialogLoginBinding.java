/*
 * Binds the login dialog layout to final fields for its ten required children, under a
 * ConstraintLayout root. The children include an agreement CheckBox, a CardView, a RelativeLayout
 * and several text views. Either inflate overload builds the tree and passes the root to bind.
 * bind finds each child by id in declaration order and throws for the first one absent. Only when
 * all ten are found does it call the private constructor, so a returned binding never holds a null
 * view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutDialogLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CardView cdIcon;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreement2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLoginHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLogin;

  private LayoutDialogLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull CardView cdIcon, @NonNull ImageView imgClose, @NonNull RelativeLayout rlSwitch,
      @NonNull TextView tvAgreement, @NonNull TextView tvAgreement2, @NonNull TextView tvContent,
      @NonNull TextView tvLoginHint, @NonNull TextView tvTitle, @NonNull View vLogin) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.cdIcon = cdIcon;
    this.imgClose = imgClose;
    this.rlSwitch = rlSwitch;
    this.tvAgreement = tvAgreement;
    this.tvAgreement2 = tvAgreement2;
    this.tvContent = tvContent;
    this.tvLoginHint = tvLoginHint;
    this.tvTitle = tvTitle;
    this.vLogin = vLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor measured against a container, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind; attaching is done
    // afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_dialog_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the first missing view. For
    // example, if cbAgree is absent, the exception names cbAgree and none of the other nine ids
    // are looked up.
    missingId: {
      id = R.id.cbAgree;
      // Each cast requires the exact widget type at that id; a mismatch throws ClassCastException
      // instead of the missing-view exception.
      CheckBox cbAgree = (CheckBox) rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.cdIcon;
      CardView cdIcon = (CardView) rootView.findViewById(id);
      if (cdIcon == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rlSwitch;
      RelativeLayout rlSwitch = (RelativeLayout) rootView.findViewById(id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreement2;
      TextView tvAgreement2 = (TextView) rootView.findViewById(id);
      if (tvAgreement2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvLoginHint;
      TextView tvLoginHint = (TextView) rootView.findViewById(id);
      if (tvLoginHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vLogin;
      // vLogin is looked up as a plain View, so any view type with this id is accepted.
      View vLogin = rootView.findViewById(id);
      if (vLogin == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new LayoutDialogLoginBinding((ConstraintLayout) rootView, cbAgree, cdIcon, imgClose,
          rlSwitch, tvAgreement, tvAgreement2, tvContent, tvLoginHint, tvTitle, vLogin);
    }
    // Reached only after a break; the resource name of the missing id is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
