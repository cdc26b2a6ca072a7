/*
 * Binds the dialog_ky_fail layout to four typed child views, two images and two texts, under a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind, which looks up the
 * children in a fixed order. bind returns a binding only when every child is present; otherwise it
 * throws a NullPointerException whose message ends with the missing view's resource name.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogKyFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once all lookups succeed, so each public field is non-null; arguments
   * are positional, and image comes before closeImage.
   */
  private DialogKyFailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView closeImage, @NonNull TextView title, @NonNull TextView sureText) {
    this.rootView = rootView;
    this.image = image;
    this.closeImage = closeImage;
    this.title = title;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKyFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKyFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root itself is returned; when attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ky_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKyFailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The first missing view in this order (img1, imgClose, tv1, tvSure) is the one reported,
      // since id is overwritten before each lookup.
      id = R.id.img1;
      ImageView image = rootView.findViewById(R.id.img1);
      if (image != null) {
        id = com.dream.tmbz.R.id.imgClose;
        ImageView closeImage = rootView.findViewById(com.dream.tmbz.R.id.imgClose);
        if (closeImage != null) {
          id = com.dream.tmbz.R.id.tv1;
          TextView title = rootView.findViewById(com.dream.tmbz.R.id.tv1);
          if (title != null) {
            id = com.dream.tmbz.R.id.tvSure;
            TextView sureText = rootView.findViewById(com.dream.tmbz.R.id.tvSure);
            if (sureText != null) {
              return new DialogKyFailBinding((ConstraintLayout) rootView, image, closeImage, title,
                  sureText);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
