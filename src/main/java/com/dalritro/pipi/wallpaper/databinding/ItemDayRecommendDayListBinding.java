/*
 * Wraps the day-recommend list item layout, whose eight named children are two images, four text
 * views, a nested ConstraintLayout and a RecyclerView for the detailed list. inflate creates the
 * tree detached and passes its top view to bind. bind resolves the children one by one in a fixed
 * order and builds the holder only if all eight are present; otherwise it throws, naming the first
 * one missing. The holder keeps no other state, so each bind call repeats the lookups and returns
 * a new instance.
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

public final class ItemDayRecommendDayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  /**
   * Exposed as found; the binding gives this list no adapter or layout manager, so whoever holds
   * the binding must supply both.
   */
  @NonNull
  public final RecyclerView recommendedDetailedList;

  @NonNull
  public final TextView tvDD;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvYYMM;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * returned a view, which keeps every field non-null.
   */
  private ItemDayRecommendDayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull ImageView imgLeft, @NonNull ImageView imgRight,
      @NonNull RecyclerView recommendedDetailedList, @NonNull TextView tvDD,
      @NonNull TextView tvDes, @NonNull TextView tvLine, @NonNull TextView tvYYMM) {
    this.rootView = rootView;
    this.cl = cl;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.recommendedDetailedList = recommendedDetailedList;
    this.tvDD = tvDD;
    this.tvDes = tvDes;
    this.tvLine = tvLine;
    this.tvYYMM = tvYYMM;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayRecommendDayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayRecommendDayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item view and not parent, which is what bind
    // below must receive.
    View root = inflater.inflate(R.layout.item_day_recommend_day_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayRecommendDayListBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that failed
    // and can be named below.
    int id;
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.recommended_detailed_list;
      RecyclerView recommendedDetailedList = rootView.findViewById(id);
      if (recommendedDetailedList == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDD;
      TextView tvDD = rootView.findViewById(id);
      if (tvDD == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // If every view up to tvDes exists but tvLine does not, id is set to the tvLine id here, the
      // check breaks out, and tvYYMM is never looked up.
      id = R.id.tvLine;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvYYMM;
      TextView tvYYMM = rootView.findViewById(id);
      if (tvYYMM == null) {
        break missingId;
      }

      // The top view must itself be a ConstraintLayout, or this cast throws ClassCastException
      // after all lookups succeeded.
      return new ItemDayRecommendDayListBinding((ConstraintLayout) rootView, cl, imgLeft, imgRight,
          recommendedDetailedList, tvDD, tvDes, tvLine, tvYYMM);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded text followed by the full resource name of the missing view, as
    // returned by getResourceName.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
