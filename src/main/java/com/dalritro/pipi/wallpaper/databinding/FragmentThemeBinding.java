/*
 * Gives typed, final references to the six child views of the fragment_theme layout, which include
 * a ViewPager2, a CircleImageView and a MinAbleTabLayout. inflate builds the tree and hands its
 * root to bind. bind finds each child in declaration order and stops at the first one missing,
 * with id still holding that child's id for the exception. When all six are found, bind casts the
 * root to ConstraintLayout and passes everything to the private constructor.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class FragmentThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final CircleImageView imgThemePhoto;

  @NonNull
  public final FrameLayout srlCustomize;

  @NonNull
  public final MinAbleTabLayout tbTheme;

  @NonNull
  public final FrameLayout themeUseTheTutorial;

  @NonNull
  public final ViewPager2 vpTheme;

  /**
   * Private so that instances come only from bind, which has checked each child for null.
   */
  private FragmentThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull CircleImageView imgThemePhoto,
      @NonNull FrameLayout srlCustomize, @NonNull MinAbleTabLayout tbTheme,
      @NonNull FrameLayout themeUseTheTutorial, @NonNull ViewPager2 vpTheme) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgThemePhoto = imgThemePhoto;
    this.srlCustomize = srlCustomize;
    this.tbTheme = tbTheme;
    this.themeUseTheTutorial = themeUseTheTutorial;
    this.vpTheme = vpTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the other bindings, R here is com.dalritro.pipi.wallpaper.R. Passing false keeps the
    // returned view as the layout root.
    View root = inflater.inflate(R.layout.fragment_theme, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThemeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id named in the exception.
    int id;
    // Each id is set before its lookup. For example, if clTitle and imgThemePhoto are found but
    // srlCustomize is not, the exception names srlCustomize and the last three are never searched.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      // Only clTitle uses the imported R. This id and every later one are qualified with
      // com.dream.tmbz.R.
      id = com.dream.tmbz.R.id.imgThemePhoto;
      CircleImageView imgThemePhoto = rootView.findViewById(id);
      if (imgThemePhoto == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.srlCustomize;
      FrameLayout srlCustomize = rootView.findViewById(id);
      if (srlCustomize == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tbTheme;
      MinAbleTabLayout tbTheme = rootView.findViewById(id);
      if (tbTheme == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.themeUseTheTutorial;
      FrameLayout themeUseTheTutorial = rootView.findViewById(id);
      if (themeUseTheTutorial == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vpTheme;
      ViewPager2 vpTheme = rootView.findViewById(id);
      if (vpTheme == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new FragmentThemeBinding((ConstraintLayout) rootView, clTitle, imgThemePhoto,
          srlCustomize, tbTheme, themeUseTheTutorial, vpTheme);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
