/*
 * Binds a list item with one info text under a ConstraintLayout root. inflate creates the item
 * detached, adds it to the parent only when asked, and then binds it. bind looks up the text by id
 * and reports an absent one by its resource name in a NullPointerException.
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

public final class ItemCourse4DecorateActListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoText;

  private ItemCourse4DecorateActListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourse4DecorateActListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourse4DecorateActListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root instead of the parent, which is the
    // view bind expects.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_course_4_decorate_act_list,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourse4DecorateActListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvInfo;
      // Searches only the item's own subtree, so each item instance gets its own text view.
      TextView infoText = rootView.findViewById(R.id.tvInfo);
      if (infoText == null) {
        break missingId;
      }

      return new ItemCourse4DecorateActListBinding((ConstraintLayout) rootView, infoText);
    }
    // Reached only after the break above, with id holding the info text's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
