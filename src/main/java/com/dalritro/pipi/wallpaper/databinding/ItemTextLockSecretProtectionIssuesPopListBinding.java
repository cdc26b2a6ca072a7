/*
 * Holds the single text child of a popup list-item layout together with its ConstraintLayout root.
 * Inflating creates the view tree and hands it straight to bind, the only place the child is
 * located. A missing child stops construction with a NullPointerException whose message ends in
 * the missing id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemTextLockSecretProtectionIssuesPopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textDetail;

  private ItemTextLockSecretProtectionIssuesPopListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textDetail) {
    this.rootView = rootView;
    this.textDetail = textDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextLockSecretProtectionIssuesPopListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation: there is no parent, so no container supplies layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextLockSecretProtectionIssuesPopListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so parent must be non-null whenever
    // attachToParent is true. bind then runs on the bare root in both cases.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.item_text_lock_secret_protection_issues_pop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextLockSecretProtectionIssuesPopListBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block, so the id for the error message is known
    // directly.
    TextView textDetail = rootView.findViewById(R.id.textDetail);
    if (textDetail == null) {
      String missingId = rootView.getResources().getResourceName(R.id.textDetail);
      throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    // The cast requires the layout's root element to be a ConstraintLayout.
    return new ItemTextLockSecretProtectionIssuesPopListBinding((ConstraintLayout) rootView,
        textDetail);
  }
}
