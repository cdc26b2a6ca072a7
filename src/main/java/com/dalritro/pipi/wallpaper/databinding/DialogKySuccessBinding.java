/*
 * Binds the dialog_ky_success layout to seven typed views, three images and four texts, under a
 * ConstraintLayout root. The inflate overloads create the view tree and hand it to bind. bind
 * finds the children by id in a fixed order (img1, img2, imgClose, tv1, tvInfo, tvNum, tvSure) and
 * returns a binding only if all are present. If any lookup returns null, it stops at that view and
 * throws a NullPointerException carrying its resource name, so a layout that drops or renames one
 * of these ids fails at bind time rather than later.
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

public final class DialogKySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView num;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  /**
   * Only bind constructs this, passing views in lookup order; all arguments are positional and
   * several share a type, so swapping two TextViews would compile but point fields at the wrong
   * views.
   */
  private DialogKySuccessBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ImageView secondImage, @NonNull ImageView closeImage, @NonNull TextView title,
      @NonNull TextView info, @NonNull TextView num, @NonNull TextView sure) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.secondImage = secondImage;
    this.closeImage = closeImage;
    this.title = title;
    this.info = info;
    this.num = num;
    this.sure = sure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root unattached; when attachToParent is true, the parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.dialog_ky_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKySuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView iconImage = rootView.findViewById(R.id.img1);
      if (iconImage != null) {
        id = R.id.img2;
        ImageView secondImage = rootView.findViewById(R.id.img2);
        if (secondImage != null) {
          id = com.dream.tmbz.R.id.imgClose;
          ImageView closeImage = rootView.findViewById(com.dream.tmbz.R.id.imgClose);
          if (closeImage != null) {
            id = com.dream.tmbz.R.id.tv1;
            TextView title = rootView.findViewById(com.dream.tmbz.R.id.tv1);
            if (title != null) {
              id = com.dream.tmbz.R.id.tvInfo;
              TextView info = rootView.findViewById(com.dream.tmbz.R.id.tvInfo);
              if (info != null) {
                id = com.dream.tmbz.R.id.tvNum;
                // If tvNum is the only missing view, id holds tvNum's id when control leaves the
                // block, and getResourceName yields its full package:type/entry name.
                TextView num = rootView.findViewById(com.dream.tmbz.R.id.tvNum);
                if (num != null) {
                  id = com.dream.tmbz.R.id.tvSure;
                  TextView sure = rootView.findViewById(com.dream.tmbz.R.id.tvSure);
                  if (sure != null) {
                    return new DialogKySuccessBinding((ConstraintLayout) rootView, iconImage,
                        secondImage, closeImage, title, info, num, sure);
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
