/*
 * Binds the theme-setting screen layout: a title area with a close button and title text, above a
 * TabLayout and a ViewPager2. bind resolves the five child views once and stores them in final
 * fields, so callers read them without repeating lookups. inflate always ends in bind. Either
 * every field is non-null, or bind throws a NullPointerException naming the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityThemeSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TabLayout tbThemeSet;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpThemeSet;

  /**
   * Private; instances come only from bind, once all five lookups have succeeded.
   */
  private ActivityThemeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgClose,
      @NonNull TabLayout tbThemeSet, @NonNull TextView tvTitle, @NonNull ViewPager2 vpThemeSet) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgClose = imgClose;
    this.tbThemeSet = tbThemeSet;
    this.tvTitle = tvTitle;
    this.vpThemeSet = vpThemeSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind needs; the parent, if given,
    // is attached to separately below.
    View root = inflater.inflate(R.layout.activity_theme_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeSetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // First id checked; the order of the checks decides which missing id is reported.
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tbThemeSet;
      TabLayout tbThemeSet = rootView.findViewById(id);
      if (tbThemeSet == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vpThemeSet;
      ViewPager2 vpThemeSet = rootView.findViewById(id);
      if (vpThemeSet == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, and fails with
      // ClassCastException otherwise.
      return new ActivityThemeSetBinding((ConstraintLayout) rootView, clTitle, imgClose, tbThemeSet,
          tvTitle, vpThemeSet);
    }
    // Converts the failing numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
