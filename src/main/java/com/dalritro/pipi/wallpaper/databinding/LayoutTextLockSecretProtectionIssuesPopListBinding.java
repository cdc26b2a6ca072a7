/*
 * Gives typed access to a pop-up list layout whose ConstraintLayout root holds a close ImageView
 * and a RecyclerView. Both inflate overloads end in bind, which looks up each child by id and
 * builds the binding only when every one is found. If one is absent it throws a
 * NullPointerException whose message ends with that view's resource name, so a layout edit that
 * drops or renames an id fails at bind time rather than at first use.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutTextLockSecretProtectionIssuesPopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView popRecyclerView;

  private LayoutTextLockSecretProtectionIssuesPopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull RecyclerView popRecyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.popRecyclerView = popRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockSecretProtectionIssuesPopListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockSecretProtectionIssuesPopListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params because attachToRoot is false, and the attaching
    // is done by hand next. So attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.layout_text_lock_secret_protection_issues_pop_list, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockSecretProtectionIssuesPopListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.popRecyclerView;
      RecyclerView popRecyclerView = rootView.findViewById(id);
      if (popRecyclerView == null) {
        break missingId;
      }

      return new LayoutTextLockSecretProtectionIssuesPopListBinding((ConstraintLayout) rootView,
          close, popRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
