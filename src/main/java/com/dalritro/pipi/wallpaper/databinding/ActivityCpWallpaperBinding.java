/*
 * Binds the views of the activity_cp_wallpaper layout. bind searches the inflated tree for ten
 * views in a fixed order, casts each to its declared type, and builds the binding only when every
 * one was found. The first missing view stops the search and is reported by resource name in a
 * NullPointerException. A view of the wrong type raises ClassCastException from its cast. The
 * fields are public and final, so callers reach each view directly after a single bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class ActivityCpWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryPopLayout categoryPopLayout;

  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final ImageView imgHomeMore;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final FrameLayout includeTitle;

  @NonNull
  public final LinearLayout llBackTitle;

  @NonNull
  public final MinAbleTabLayout tbHome;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  @NonNull
  public final ViewPager2 vpHome;

  private ActivityCpWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryPopLayout categoryPopLayout, @NonNull ConstraintLayout clNoNetRoot,
      @NonNull ImageView imgHomeMore, @NonNull ImageView imgNoNet,
      @NonNull FrameLayout includeTitle, @NonNull LinearLayout llBackTitle,
      @NonNull MinAbleTabLayout tbHome, @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2,
      @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.categoryPopLayout = categoryPopLayout;
    this.clNoNetRoot = clNoNetRoot;
    this.imgHomeMore = imgHomeMore;
    this.imgNoNet = imgNoNet;
    this.includeTitle = includeTitle;
    this.llBackTitle = llBackTitle;
    this.tbHome = tbHome;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns the same ConstraintLayout that bind received, typed more narrowly than the View
    // the interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityCpWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent. bind
    // needs that root because it casts it to ConstraintLayout. addView below does any attaching.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_cp_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds the failing view's id. For
    // example, if the first eight are found and tvNoNet2 is absent, vpHome is never searched and
    // the message names tvNoNet2.
    missingId: {
      id = R.id.categoryPopLayout;
      CategoryPopLayout categoryPopLayout = (CategoryPopLayout) rootView.findViewById(id);
      if (categoryPopLayout == null) {
        break missingId;
      }

      id = R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = (ConstraintLayout) rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = R.id.imgHomeMore;
      ImageView imgHomeMore = (ImageView) rootView.findViewById(id);
      if (imgHomeMore == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView imgNoNet = (ImageView) rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.includeTitle;
      FrameLayout includeTitle = (FrameLayout) rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.llBackTitle;
      LinearLayout llBackTitle = (LinearLayout) rootView.findViewById(id);
      if (llBackTitle == null) {
        break missingId;
      }

      id = R.id.tbHome;
      MinAbleTabLayout tbHome = (MinAbleTabLayout) rootView.findViewById(id);
      if (tbHome == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView tvNoNet1 = (TextView) rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView tvNoNet2 = (TextView) rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      id = R.id.vpHome;
      ViewPager2 vpHome = (ViewPager2) rootView.findViewById(id);
      if (vpHome == null) {
        break missingId;
      }

      // This is reached only when all ten lookups succeed, so no field of the returned binding is
      // null.
      return new ActivityCpWallpaperBinding((ConstraintLayout) rootView, categoryPopLayout,
          clNoNetRoot, imgHomeMore, imgNoNet, includeTitle, llBackTitle, tbHome, tvNoNet1, tvNoNet2,
          vpHome);
    }
    // getResourceName converts the stored id into its package:type/entry name, and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
