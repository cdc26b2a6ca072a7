/*
 * Wraps the layout for the current-day entry of the day-recommend list. It has eight named
 * children: a nested ConstraintLayout, two images, four text views and a RecyclerView for the
 * detailed list. inflate builds the tree without attaching it, then optionally adds it to the
 * parent, and binds it. bind looks up the children in a fixed order and either returns a fully
 * filled holder or throws naming the first missing view. All fields are final and set once in the
 * private constructor, so a binding always refers to the views of one inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemDayRecommendDayListCurBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final TextView ddCur;

  @NonNull
  public final ImageView imgLeftCur;

  @NonNull
  public final ImageView imgRightCur;

  @NonNull
  public final TextView mmCur;

  /**
   * The same resource id as the nested list in the non-current day item, so both item layouts
   * expose their detailed list under one name.
   */
  @NonNull
  public final RecyclerView recommendedDetailedList;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDesCur;

  /**
   * Called only from bind once all eight views are found, so no field here can be null.
   */
  private ItemDayRecommendDayListCurBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull TextView ddCur, @NonNull ImageView imgLeftCur,
      @NonNull ImageView imgRightCur, @NonNull TextView mmCur,
      @NonNull RecyclerView recommendedDetailedList, @NonNull TextView tv1,
      @NonNull TextView tvDesCur) {
    this.rootView = rootView;
    this.cl = cl;
    this.ddCur = ddCur;
    this.imgLeftCur = imgLeftCur;
    this.imgRightCur = imgRightCur;
    this.mmCur = mmCur;
    this.recommendedDetailedList = recommendedDetailedList;
    this.tv1 = tv1;
    this.tvDesCur = tvDesCur;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayRecommendDayListCurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayRecommendDayListCurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; the false flag
    // keeps the returned view as the item itself.
    View root = inflater.inflate(R.layout.item_day_recommend_day_list_cur, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayRecommendDayListCurBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the view that failed. With ddCur missing, id holds the ddCur id, and
    // the image, text and list lookups after it are skipped.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ddCur;
      TextView ddCur = rootView.findViewById(id);
      if (ddCur == null) {
        break missingId;
      }

      id = R.id.imgLeftCur;
      ImageView imgLeftCur = rootView.findViewById(id);
      if (imgLeftCur == null) {
        break missingId;
      }

      id = R.id.imgRightCur;
      ImageView imgRightCur = rootView.findViewById(id);
      if (imgRightCur == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.mmCur;
      TextView mmCur = rootView.findViewById(id);
      if (mmCur == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.recommended_detailed_list;
      RecyclerView recommendedDetailedList = rootView.findViewById(id);
      if (recommendedDetailedList == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDesCur;
      TextView tvDesCur = rootView.findViewById(id);
      if (tvDesCur == null) {
        break missingId;
      }

      // Casting the top view requires it to be a ConstraintLayout; a different root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ItemDayRecommendDayListCurBinding((ConstraintLayout) rootView, cl, ddCur,
          imgLeftCur, imgRightCur, mmCur, recommendedDetailedList, tv1, tvDesCur);
    }
    // Reached only after a break, so id always names a view that findViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
