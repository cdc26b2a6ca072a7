/*
 * Wraps the activity_4d layout in a ViewBinding that holds typed references to its root
 * ConstraintLayout, a header container, an image and a button. Callers either go through inflate,
 * which creates the view tree and hands it to bind, or pass an already inflated tree straight to
 * bind. bind searches the tree once, so later code reads the final fields instead of calling
 * findViewById again.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class Activity4dBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout wallppr4dHead;

  @NonNull
  public final ImageView wallppr4dHeadA;

  @NonNull
  public final Button wallppr4dPost;

  private Activity4dBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout wallppr4dHead, @NonNull ImageView wallppr4dHeadA,
      @NonNull Button wallppr4dPost) {
    this.rootView = rootView;
    this.wallppr4dHead = wallppr4dHead;
    this.wallppr4dHeadA = wallppr4dHeadA;
    this.wallppr4dPost = wallppr4dPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Activity4dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Activity4dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself rather than the
    // parent, while still using the parent for layout params. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_4d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Activity4dBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.wallpper_4d_head;
      ConstraintLayout wallppr4dHead = rootView.findViewById(id);
      if (wallppr4dHead == null) {
        break missingId;
      }

      id = R.id.wallpper_4d_head_A;
      ImageView wallppr4dHeadA = rootView.findViewById(id);
      if (wallppr4dHeadA == null) {
        break missingId;
      }

      id = R.id.wallpper_4d_post;
      Button wallppr4dPost = rootView.findViewById(id);
      if (wallppr4dPost == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException even when all three children are found.
      return new Activity4dBinding((ConstraintLayout) rootView, wallppr4dHead,
          wallppr4dHeadA, wallppr4dPost);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message, and only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
