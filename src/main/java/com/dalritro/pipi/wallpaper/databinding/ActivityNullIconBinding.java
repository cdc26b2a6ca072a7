/*
 * Inflates a layout and binds only its root, with no child views to look up. inflate optionally
 * attaches the detached root to the parent and calls bind, which rejects a null root and wraps the
 * view as a ConstraintLayout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityNullIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityNullIconBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNullIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNullIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and passed to bind; attaching is left
    // to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_null_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNullIconBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case turned into a NullPointerException here.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // The cast throws a ClassCastException if the root is not a ConstraintLayout.
    return new ActivityNullIconBinding((ConstraintLayout) rootView);
  }
}
