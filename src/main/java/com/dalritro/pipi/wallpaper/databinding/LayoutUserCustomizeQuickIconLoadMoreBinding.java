/*
 * Binds the "load more" footer of the quick-icon customizing list. inflate creates the layout and
 * passes its root to bind, which finds an ImageView and a notice TextView by id and wraps them
 * with the ConstraintLayout root. If either lookup fails, bind throws a NullPointerException that
 * names the missing id instead of returning null fields.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutUserCustomizeQuickIconLoadMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView addAppIconView;

  @NonNull
  public final TextView notice;

  private LayoutUserCustomizeQuickIconLoadMoreBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView addAppIconView, @NonNull TextView notice) {
    this.rootLayout = rootLayout;
    this.addAppIconView = addAppIconView;
    this.notice = notice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutUserCustomizeQuickIconLoadMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserCustomizeQuickIconLoadMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; addView is called separately when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_user_customize_quick_icon_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserCustomizeQuickIconLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // The views are checked in order, addAppIconView then notice, and the first one missing
    // decides which id appears in the error.
    missingId: {
      id = R.id.addAppIconView;
      ImageView addAppIconView = rootView.findViewById(id);
      if (addAppIconView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.notice;
      TextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      // The cast needs the root view itself to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new LayoutUserCustomizeQuickIconLoadMoreBinding((ConstraintLayout) rootView,
          addAppIconView, notice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
