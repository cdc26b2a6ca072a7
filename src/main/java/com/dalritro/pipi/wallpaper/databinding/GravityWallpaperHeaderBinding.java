/*
 * Wraps an inflated header layout whose root is a ConstraintLayout and holds direct references to
 * its three header images and three tag images. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each child by id in a fixed order and builds the instance through the private
 * constructor. The fields are final and set once, so a binding keeps pointing at the view tree it
 * was created from, and getRoot hands that root back for adding to a parent or window.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class GravityWallpaperHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gravityHeaderImage1;

  @NonNull
  public final ImageView gravityHeaderImage2;

  @NonNull
  public final ImageView gravityHeaderImage3;

  @NonNull
  public final ImageView imgTag1;

  @NonNull
  public final ImageView imgTag2;

  @NonNull
  public final ImageView imgTag3;

  private GravityWallpaperHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gravityHeaderImage1, @NonNull ImageView gravityHeaderImage2,
      @NonNull ImageView gravityHeaderImage3, @NonNull ImageView imgTag1,
      @NonNull ImageView imgTag2, @NonNull ImageView imgTag3) {
    this.rootView = rootView;
    this.gravityHeaderImage1 = gravityHeaderImage1;
    this.gravityHeaderImage2 = gravityHeaderImage2;
    this.gravityHeaderImage3 = gravityHeaderImage3;
    this.imgTag1 = imgTag1;
    this.imgTag2 = imgTag2;
    this.imgTag3 = imgTag3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GravityWallpaperHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GravityWallpaperHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written in full because the imported R is com.dream.tmbz.R. Parent is
    // passed so the inflater can build layout params for the root, but the root is always inflated
    // detached, and attaching happens below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.gravity_wallpaper_header, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GravityWallpaperHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so after a break id names the first
    // missing view. For example, if gravityHeaderImage1 and gravityHeaderImage2 are found but
    // gravityHeaderImage3 is not, the exception names gravityHeaderImage3 and the tag images are
    // never searched.
    missingId: {
      id = R.id.gravityHeaderImage1;
      ImageView gravityHeaderImage1 = rootView.findViewById(id);
      if (gravityHeaderImage1 == null) {
        break missingId;
      }

      id = R.id.gravityHeaderImage2;
      ImageView gravityHeaderImage2 = rootView.findViewById(id);
      if (gravityHeaderImage2 == null) {
        break missingId;
      }

      id = R.id.gravityHeaderImage3;
      ImageView gravityHeaderImage3 = rootView.findViewById(id);
      if (gravityHeaderImage3 == null) {
        break missingId;
      }

      id = R.id.imgTag1;
      ImageView imgTag1 = rootView.findViewById(id);
      if (imgTag1 == null) {
        break missingId;
      }

      id = R.id.imgTag2;
      ImageView imgTag2 = rootView.findViewById(id);
      if (imgTag2 == null) {
        break missingId;
      }

      id = R.id.imgTag3;
      ImageView imgTag3 = rootView.findViewById(id);
      if (imgTag3 == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new GravityWallpaperHeaderBinding((ConstraintLayout) rootView, gravityHeaderImage1,
          gravityHeaderImage2, gravityHeaderImage3, imgTag1, imgTag2, imgTag3);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception message, and itself throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
