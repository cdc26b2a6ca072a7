/*
 * Binds the island-setting success dialog layout, whose RelativeLayout root holds eight required
 * children, including a CardView and a CircleImageView from the circleimageview library. The
 * inflate overloads build the tree and call bind. bind resolves each child by id in a fixed order,
 * throws naming the first one missing, and otherwise fills the final fields through the private
 * constructor.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class LayoutDialogIslandSettingSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgSettingClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvSetCallSure;

  private LayoutDialogIslandSettingSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvRoot, @NonNull FrameLayout fl1, @NonNull FrameLayout flAd,
      @NonNull CircleImageView imgAuthor, @NonNull ImageView imgSettingClose, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvSetCallSure) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.fl1 = fl1;
    this.flAd = flAd;
    this.imgAuthor = imgAuthor;
    this.imgSettingClose = imgSettingClose;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvSetCallSure = tvSetCallSure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogIslandSettingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is returned unattached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogIslandSettingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is true
    // the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_dialog_island_setting_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogIslandSettingSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from cvRoot to tvSetCallSure, and id always holds the one being checked. If
    // cvRoot and fl1 are found but flAd is not, the break leaves id at flAd and the exception
    // names it.
    missingId: {
      id = R.id.cvRoot;
      CardView cvRoot = (CardView) rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = (FrameLayout) rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.flAd;
      FrameLayout flAd = (FrameLayout) rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgAuthor;
      // The view with this id must be a CircleImageView or a subclass; a plain ImageView there
      // fails with ClassCastException, not the missing-view exception.
      CircleImageView imgAuthor = (CircleImageView) rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgSettingClose;
      ImageView imgSettingClose = (ImageView) rootView.findViewById(id);
      if (imgSettingClose == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvSetCallSure;
      TextView tvSetCallSure = (TextView) rootView.findViewById(id);
      if (tvSetCallSure == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new LayoutDialogIslandSettingSuccessBinding((RelativeLayout) rootView, cvRoot, fl1,
          flAd, imgAuthor, imgSettingClose, tv1, tv2, tvSetCallSure);
    }
    // Runs only after a break; the resource name of the missing id is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
