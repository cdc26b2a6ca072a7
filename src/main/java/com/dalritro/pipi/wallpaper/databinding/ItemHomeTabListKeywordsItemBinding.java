/*
 * Binds a keyword item whose root is a ConstraintLayout holding one TextView, found by ID. inflate
 * builds the item_home_tab_list_keywords_item layout and always finishes in bind. bind can also be
 * called alone on a view that is already inflated. Either path returns an object whose field
 * points at the live child view, or it throws before any binding object exists.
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

public final class ItemHomeTabListKeywordsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelName;

  private ItemHomeTabListKeywordsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelName) {
    this.rootView = rootView;
    this.labelName = labelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabListKeywordsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabListKeywordsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater size the root's layout params for
    // parent, and leaves the add step to the flag below. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_tab_list_keywords_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabListKeywordsItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup sets id and breaks to the shared throw after this block, so the return
    // inside it is the only normal exit.
    missingId: {
      TextView labelName = rootView.findViewById(R.id.labelName);
      if (labelName == null) {
        id = R.id.labelName;
        break missingId;
      }

      // The given view must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHomeTabListKeywordsItemBinding((ConstraintLayout) rootView, labelName);
    }
    // getResourceName gives the package:type/name form, so a missing label yields a message ending
    // in id/labelName rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
