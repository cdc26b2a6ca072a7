/*
 * Gives typed, final references to the views of the fragment_set_success_recommend_item layout.
 * inflate builds the tree and hands its root to bind. bind finds each of the four children under
 * that root and either returns a complete binding or throws an exception that names the first
 * child it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class FragmentSetSuccessRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final LottieAnimationView pb;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final TextView tvProgress;

  private FragmentSetSuccessRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loading, @NonNull LottieAnimationView pb,
      @NonNull RecyclerView rcvList, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.loading = loading;
    this.pb = pb;
    this.rcvList = rcvList;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetSuccessRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetSuccessRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the layout root and not the parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_set_success_recommend_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetSuccessRecommendItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id named in the exception.
    int id;
    // Lookups run in field order. If loading and pb exist but rcvList does not, id is left on
    // rcvList's id and tvProgress is never searched.
    missingId: {
      id = R.id.loading;
      ConstraintLayout loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // pb takes its id from com.dalritro.pipi.wallpaper.R, unlike the other three lookups.
      id = com.dalritro.pipi.wallpaper.R.id.pb;
      LottieAnimationView pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout, even when every child was found.
      return new FragmentSetSuccessRecommendItemBinding((ConstraintLayout) rootView, loading, pb,
          rcvList, tvProgress);
    }
    // Reached only through a break. If the id is unknown to these resources, getResourceName
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
