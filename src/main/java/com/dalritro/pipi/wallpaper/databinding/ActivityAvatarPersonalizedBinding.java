/*
 * Binds the avatar personalization layout, whose root element is also its only bound view. bind
 * makes no child lookups and stores the same ConstraintLayout as both rootView and avatarLayout.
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

public final class ActivityAvatarPersonalizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  private ActivityAvatarPersonalizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarLayout) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the inflater does not apply layout_ attributes on the
    // root element, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_avatar_personalized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvatarPersonalizedBinding bind(@NonNull View rootView) {
    // A null root is the only failure checked here, and it throws before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.emptyString(""));
    }

    // This aliases the root: avatarLayout and getRoot return the same object. A root that is not a
    // ConstraintLayout raises ClassCastException.
    ConstraintLayout avatarLayout = (ConstraintLayout) rootView;

    return new ActivityAvatarPersonalizedBinding((ConstraintLayout) rootView, avatarLayout);
  }
}
