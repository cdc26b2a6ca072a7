/*
 * Gathers the views of the dream_fragment_wallpaper layout under its ConstraintLayout root: a tab
 * strip, a ViewPager2, a title, a decorative image and a background view. The inflate overloads
 * inflate that layout and pass the result to bind. bind looks up each child by id and either
 * returns the filled binding or throws, naming the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class DreamFragmentWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDecorCloud;

  /**
   * Project MinAbleTabLayout type; the view under tbCategory must be that class for the generic
   * findViewById assignment in bind to succeed.
   */
  @NonNull
  public final MinAbleTabLayout tbCategory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView viewMainBg;

  @NonNull
  public final ViewPager2 vpHome;

  private DreamFragmentWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDecorCloud, @NonNull MinAbleTabLayout tbCategory,
      @NonNull TextView tvTitle, @NonNull BLView viewMainBg, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.ivDecorCloud = ivDecorCloud;
    this.tbCategory = tbCategory;
    this.tvTitle = tvTitle;
    this.viewMainBg = viewMainBg;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamFragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, if given, supplies layout params only; attachToParent true adds the root afterwards
   * and needs a non-null parent.
   */
  @NonNull
  public static DreamFragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dream_fragment_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamFragmentWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out with its id, so the exception can name it.
    int id;
    missingId: {
      id = R.id.iv_decor_cloud;
      ImageView ivDecorCloud = rootView.findViewById(id);
      if (ivDecorCloud == null) {
        break missingId;
      }

      // tbCategory and vpHome ids come from com.dream.tmbz.R, the others from the app's R; each
      // lookup needs the layout's view to carry that exact int.
      id = com.dream.tmbz.R.id.tbCategory;
      MinAbleTabLayout tbCategory = rootView.findViewById(id);
      if (tbCategory == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_main_bg;
      BLView viewMainBg = rootView.findViewById(id);
      if (viewMainBg == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vpHome;
      ViewPager2 vpHome = rootView.findViewById(id);
      if (vpHome == null) {
        break missingId;
      }

      // All five lookups succeeded; the root is cast to ConstraintLayout only at this point.
      return new DreamFragmentWallpaperBinding((ConstraintLayout) rootView, ivDecorCloud, tbCategory,
          tvTitle, viewMainBg, vpHome);
    }
    // If only vpHome is absent, the first four lookups pass and id ends as vpHome's, which the
    // message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
