/*
 * Binds the nature home layout, which exposes a tab strip and a view pager under a
 * ConstraintLayout root. inflate creates the tree and calls bind. bind finds both children by id
 * and throws a NullPointerException naming the first one missing.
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
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class LayoutFragmentHomeNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MinAbleTabLayout tbHome;

  @NonNull
  public final ViewPager2 vpHome;

  /**
   * Private, so instances only come from bind after both children are found.
   */
  private LayoutFragmentHomeNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MinAbleTabLayout tbHome, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.tbHome = tbHome;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentHomeNatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentHomeNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params; attaching happens in the addView below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_fragment_home_nature, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentHomeNatureBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tbHome;
      MinAbleTabLayout tbHome = rootView.findViewById(id);
      if (tbHome == null) {
        break missingId;
      }

      // Reached only when tbHome was found; if both children are missing, the error names tbHome,
      // not vpHome.
      id = R.id.vpHome;
      ViewPager2 vpHome = rootView.findViewById(id);
      if (vpHome == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other view
      // type.
      return new LayoutFragmentHomeNatureBinding((ConstraintLayout) rootView, tbHome, vpHome);
    }
    // The failing id is turned into its resource name, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
