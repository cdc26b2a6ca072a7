/*
 * Wraps the home ad dialog layout, whose RelativeLayout root is the only view exposed. No child
 * views are looked up, so binding never fails for a missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogHomeAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutDialogHomeAdBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; addView then attaches it only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dialog_home_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogHomeAdBinding bind(@NonNull View rootView) {
    // With no child ids to check, the only input tested here is a null root.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // A root that is not a RelativeLayout throws ClassCastException at this cast.
    return new LayoutDialogHomeAdBinding((RelativeLayout) rootView);
  }
}
