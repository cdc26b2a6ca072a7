/*
 * Turns the item_search_guess_list layout into a holder of typed views. inflate builds the tree
 * and hands its root to bind. bind wraps the ConstraintLayout root and two TextViews, found under
 * the ids imgRankNum and tvTagName. The root is exposed both through getRoot and as
 * containerLayout, and both refer to the same view. A missing child makes bind throw a
 * NullPointerException that carries its resource name.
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

public final class ItemSearchGuessListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView rankNum;

  @NonNull
  public final TextView tagName;

  private ItemSearchGuessListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView rankNum,
      @NonNull TextView tagName) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.rankNum = rankNum;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGuessListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGuessListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root, not the parent, reaches bind. Adding the view by
    // hand afterwards requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_search_guess_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGuessListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // containerLayout is the root view itself rather than a looked-up child, so it needs no null
      // check. The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // The field is typed TextView although the id starts with img. The generic findViewById
      // result is cast on assignment, so any other view type under this id fails with
      // ClassCastException.
      id = R.id.imgRankNum;
      TextView rankNum = rootView.findViewById(id);
      if (rankNum == null) {
        break missingId;
      }

      id = R.id.tvTagName;
      TextView tagName = rootView.findViewById(id);
      if (tagName == null) {
        break missingId;
      }

      return new ItemSearchGuessListBinding((ConstraintLayout) rootView, containerLayout, rankNum,
          tagName);
    }
    // Only a break reaches this line, and id still holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
