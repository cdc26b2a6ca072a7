/*
 * Holds typed references into the dialog_pwd_protect layout. The inflate overloads create the view
 * tree and pass its root to bind. bind finds the protection view by id and builds a holder around
 * root and child, or throws when the child is missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView;

import unnamed.StringDecoder;

public final class DialogPwdProtectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null in every instance, since the private constructor is called only after bind's null
   * check.
   */
  @NonNull
  public final TextLockSecretProtectionView pwdProtectView;

  private DialogPwdProtectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextLockSecretProtectionView pwdProtectView) {
    this.rootView = rootView;
    this.pwdProtectView = pwdProtectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPwdProtectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPwdProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout root, not parent, while parent
    // still supplies layout params. Attaching with a null parent would throw at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_pwd_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPwdProtectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pwdProtectView;
      TextLockSecretProtectionView pwdProtectView = rootView.findViewById(id);
      if (pwdProtectView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new DialogPwdProtectBinding((ConstraintLayout) rootView, pwdProtectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with the resource name of the id that was not found.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
