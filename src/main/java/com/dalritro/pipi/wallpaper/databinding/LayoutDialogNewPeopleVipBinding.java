/*
 * Holds typed references to the seventeen child views of the new-people VIP dialog layout, plus
 * its ConstraintLayout root. The inflate overloads build the tree from
 * layout_dialog_new_people_vip and pass it to bind, which looks up each view in a fixed order and
 * constructs the binding only when all are present. Ids come from two R classes,
 * com.dalritro.pipi.wallpaper.R and com.dream.tmbz.R, so each lookup depends on that class holding
 * the id the layout actually uses.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Instances come only from bind, since the constructor is private; every field is set once and is
 * non-null after construction.
 */
public final class LayoutDialogNewPeopleVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView img4;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDoc;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSure;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View vPoint1;

  private LayoutDialogNewPeopleVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBg, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull ImageView img4, @NonNull ImageView imgBg,
      @NonNull ImageView imgClose, @NonNull ImageView imgTab, @NonNull ScrollView scrollView,
      @NonNull TextView tv1, @NonNull TextView tv11, @NonNull TextView tv21,
      @NonNull TextView tvDes, @NonNull TextView tvDoc, @NonNull TextView tvHint,
      @NonNull TextView tvSure, @NonNull View vPoint1) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgTab = imgTab;
    this.scrollView = scrollView;
    this.tv1 = tv1;
    this.tv11 = tv11;
    this.tv21 = tv21;
    this.tvDes = tvDes;
    this.tvDoc = tvDoc;
    this.tvHint = tvHint;
    this.tvSure = tvSure;
    this.vPoint1 = vPoint1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogNewPeopleVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogNewPeopleVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the root is added by hand
    // below, so a null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.layout_dialog_new_people_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogNewPeopleVipBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching for it, so leaving the block by break means id
    // names the view that was not found; views are checked in declaration order and only the first
    // missing one is reported.
    missingId: {
      id = R.id.flBg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img4;
      ImageView img4 = rootView.findViewById(id);
      if (img4 == null) {
        break missingId;
      }

      // From here imgBg and imgClose switch to ids from com.dream.tmbz.R, while img1 to img4, flBg
      // and imgTab use the app package's R.
      id = com.dream.tmbz.R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgTab;
      ImageView imgTab = rootView.findViewById(id);
      if (imgTab == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDoc;
      TextView tvDoc = rootView.findViewById(id);
      if (tvDoc == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.vPoint1;
      View vPoint1 = rootView.findViewById(id);
      if (vPoint1 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the inflated root to
      // be a ConstraintLayout.
      return new LayoutDialogNewPeopleVipBinding((ConstraintLayout) rootView, flBg, img1, img2,
          img3, img4, imgBg, imgClose, imgTab, scrollView, tv1, tv11, tv21, tvDes, tvDoc, tvHint,
          tvSure, vPoint1);
    }
    // getResourceName turns the failed id into its full package:type/entry name, e.g. ending in
    // id/tvSure when tvSure is the first absent view, and that name is appended to the decoded
    // message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
