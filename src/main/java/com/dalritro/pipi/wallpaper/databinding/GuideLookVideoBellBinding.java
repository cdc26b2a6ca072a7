/*
 * Binds a guide layout with a ConstraintLayout root and two image views, img1 and imgVideoBell.
 * inflate(inflater) delegates to the three-argument overload with no parent, which inflates,
 * optionally attaches, and then calls bind to resolve the children.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class GuideLookVideoBellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgVideoBell;

  private GuideLookVideoBellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView imgVideoBell) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgVideoBell = imgVideoBell;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLookVideoBellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLookVideoBellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than parent, which
    // is what bind needs. Attaching is done separately below.
    View root = inflater.inflate(R.layout.guide_look_video_bell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLookVideoBellBinding bind(@NonNull View rootView) {
    int id;
    // img1 is searched before imgVideoBell. The first miss leaves its id in id and jumps past the
    // return to the throw.
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgVideoBell;
      ImageView imgVideoBell = rootView.findViewById(id);
      if (imgVideoBell == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded, and the root must be a ConstraintLayout for the
      // cast.
      return new GuideLookVideoBellBinding((ConstraintLayout) rootView, img1, imgVideoBell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
