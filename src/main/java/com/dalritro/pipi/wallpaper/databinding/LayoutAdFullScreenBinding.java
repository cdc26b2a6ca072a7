/*
 * Binds the full-screen ad layout, a FrameLayout root with an inner FrameLayout and a
 * LinearLayout, to typed fields. Both inflate overloads end in bind, which checks flAdRoot and
 * then llLaunchAd. It throws naming the first id it cannot find, so a returned binding holds both
 * views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutAdFullScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAdRoot;

  @NonNull
  public final LinearLayout llLaunchAd;

  private LayoutAdFullScreenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAdRoot,
      @NonNull LinearLayout llLaunchAd) {
    this.rootView = rootView;
    this.flAdRoot = flAdRoot;
    this.llLaunchAd = llLaunchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the ad layout's own root; addView
    // then attaches it only when the caller asked for that.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_ad_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdFullScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // flAdRoot is found by id under the root, so it is a separate view from the FrameLayout held
      // in rootView.
      id = R.id.flAdRoot;
      FrameLayout flAdRoot = rootView.findViewById(id);
      if (flAdRoot == null) {
        break missingId;
      }

      id = R.id.llLaunchAd;
      LinearLayout llLaunchAd = rootView.findViewById(id);
      if (llLaunchAd == null) {
        break missingId;
      }

      // Both children are non-null here, and the cast requires the layout root to be a
      // FrameLayout.
      return new LayoutAdFullScreenBinding((FrameLayout) rootView, flAdRoot, llLaunchAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
