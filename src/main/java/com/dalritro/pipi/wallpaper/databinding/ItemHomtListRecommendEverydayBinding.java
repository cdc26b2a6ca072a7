/*
 * Binds item_homt_list_recommend_everyday: a ConstraintLayout root with one ImageView and two
 * TextViews. Unlike most bindings here, the layout and img1 come from
 * com.dalritro.pipi.wallpaper.R, while tvDate and tvUpdateNum are taken from com.dream.tmbz.R.
 * inflate builds the tree and passes it to bind. bind resolves img1, tvDate and tvUpdateNum in
 * that order, then either returns the binding or throws naming the first ID it could not find.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemHomtListRecommendEverydayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView updateNumText;

  private ItemHomtListRecommendEverydayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView coverImage, @NonNull TextView dateText,
      @NonNull TextView updateNumText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.updateNumText = updateNumText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomtListRecommendEverydayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomtListRecommendEverydayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so layout params fit it, but attaches only below. A null parent is
    // valid only with attachToParent false.
    View root = inflater.inflate(R.layout.item_homt_list_recommend_everyday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomtListRecommendEverydayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // img1 is checked first. If it is missing, the two text lookups are skipped and img1 is the
      // ID reported.
      ImageView coverImage = rootView.findViewById(R.id.img1);
      if (coverImage == null) {
        id = R.id.img1;
        break missingId;
      }

      // This ID and tvUpdateNum are qualified with com.dream.tmbz.R because the imported R here is
      // com.dalritro.pipi.wallpaper.R. The break stores the same qualified value that was searched
      // for.
      TextView dateText = rootView.findViewById(com.dream.tmbz.R.id.tvDate);
      if (dateText == null) {
        id = com.dream.tmbz.R.id.tvDate;
        break missingId;
      }

      TextView updateNumText = rootView.findViewById(com.dream.tmbz.R.id.tvUpdateNum);
      if (updateNumText == null) {
        id = com.dream.tmbz.R.id.tvUpdateNum;
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups succeeded.
      return new ItemHomtListRecommendEverydayBinding((ConstraintLayout) rootView, coverImage,
          dateText, updateNumText);
    }
    // getResourceName resolves id against the root's resources, so the message names whichever of
    // the three IDs failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
