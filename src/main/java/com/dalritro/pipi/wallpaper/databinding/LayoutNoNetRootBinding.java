/*
 * Wraps the ConstraintLayout root of layout_no_net_root, the only view the binding holds; no child
 * views are looked up. inflate builds the tree and bind wraps it, with getRoot returning it.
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

public final class LayoutNoNetRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutNoNetRootBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoNetRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoNetRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; the root is added to parent below when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_no_net_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoNetRootBinding bind(@NonNull View rootView) {
    // A null root throws here instead of yielding a binding with no root.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    return new LayoutNoNetRootBinding((ConstraintLayout) rootView);
  }
}
