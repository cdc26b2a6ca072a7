/*
 * Gives the suggestion-screen layout typed, final references to its required views, so callers
 * avoid repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id, in a fixed order, and passes the results to the
 * private constructor. The first id that is not found stops the lookup and raises a
 * NullPointerException whose message ends with that id's resource name. getRoot returns the same
 * ConstraintLayout instance that bind received.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ActivitySuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtSuggestInput;

  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final RelativeLayout rlInputSuggest;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSuggestNum;

  @NonNull
  public final TextView tvSuggestSubmit;

  private ActivitySuggestBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtSuggestInput, @NonNull ViewCommentTitleBinding includeTitle,
      @NonNull RelativeLayout rlInputSuggest, @NonNull TextView tvInfo,
      @NonNull TextView tvSuggestNum, @NonNull TextView tvSuggestSubmit) {
    this.rootView = rootView;
    this.edtSuggestInput = edtSuggestInput;
    this.includeTitle = includeTitle;
    this.rlInputSuggest = rlInputSuggest;
    this.tvInfo = tvInfo;
    this.tvSuggestNum = tvSuggestNum;
    this.tvSuggestSubmit = tvSuggestSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent.
    // Nothing is added to any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent for layout
    // params without attaching. The attach happens separately below, so the view is added once.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_suggest, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the exception below. Reaching the
    // return means every required view was found.
    missingId: {
      id = R.id.edtSuggestInput;
      EditText edtSuggestInput = (EditText) rootView.findViewById(id);
      if (edtSuggestInput == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding before the remaining lookups
      // continue.
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = com.dalritro.pipi.wallpaper.R.id.rlInputSuggest;
      RelativeLayout rlInputSuggest = (RelativeLayout) rootView.findViewById(id);
      if (rlInputSuggest == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSuggestNum;
      TextView tvSuggestNum = (TextView) rootView.findViewById(id);
      if (tvSuggestNum == null) {
        break missingId;
      }

      id = R.id.tvSuggestSubmit;
      TextView tvSuggestSubmit = (TextView) rootView.findViewById(id);
      if (tvSuggestSubmit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other type raises
      // ClassCastException even after all children are found.
      return new ActivitySuggestBinding((ConstraintLayout) rootView, edtSuggestInput,
          binding_includeTitle, rlInputSuggest, tvInfo, tvSuggestNum, tvSuggestSubmit);
    }
    // id still holds the id of the lookup that failed. For example, if tvInfo is absent, id equals
    // R.id.tvInfo, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
