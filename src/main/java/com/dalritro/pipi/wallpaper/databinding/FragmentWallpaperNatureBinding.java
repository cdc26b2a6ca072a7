/*
 * Exposes the TabLayout and ViewPager2 inside the fragment_wallpaper_nature layout, held under a
 * ConstraintLayout root. inflate creates the view tree and always finishes through bind. bind
 * resolves tbHome and then vpHome, and stops at the first one that is missing by throwing a
 * NullPointerException with that id's resource name. The two fields are set together in the
 * private constructor and are never reassigned.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dream.tmbz.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.StringDecoder;

public final class FragmentWallpaperNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentWallpaperNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallpaperNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallpaperNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose; attaching is left to the addView call below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_wallpaper_nature, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallpaperNatureBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, tbHome is reported because it is checked first.
    missingId: {
      id = R.id.tbHome;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpHome;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout without a check, so any other root type throws
      // ClassCastException.
      return new FragmentWallpaperNatureBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // Only a break reaches this line, and it converts the integer id into its readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
