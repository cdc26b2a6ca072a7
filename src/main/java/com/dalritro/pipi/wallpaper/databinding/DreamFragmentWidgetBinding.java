/*
 * Collects the views of the dream_fragment_widget layout: a tab strip, a ViewPager2, a guide
 * label, a title and a decorative image under a ConstraintLayout root. Each inflate overload
 * inflates that layout and hands it to bind. bind looks up the five children by id in order and
 * returns a binding only when all of them exist. Otherwise it throws with the resource name of the
 * first one missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLTextView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class DreamFragmentWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDecorCloud;

  @NonNull
  public final MinAbleTabLayout tbCategory;

  /**
   * BLTextView from the background library, so the view under tvGuide must be of that class or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvGuide;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpCategory;

  private DreamFragmentWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDecorCloud, @NonNull MinAbleTabLayout tbCategory,
      @NonNull BLTextView tvGuide, @NonNull TextView tvTitle, @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.ivDecorCloud = ivDecorCloud;
    this.tbCategory = tbCategory;
    this.tvGuide = tvGuide;
    this.tvTitle = tvTitle;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamFragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params; with attachToParent true the root is added to
   * parent here, which must then be non-null.
   */
  @NonNull
  public static DreamFragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dream_fragment_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamFragmentWidgetBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out with its id, so the exception can name it.
    int id;
    missingId: {
      id = R.id.iv_decor_cloud;
      ImageView ivDecorCloud = rootView.findViewById(id);
      if (ivDecorCloud == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tbCategory;
      MinAbleTabLayout tbCategory = rootView.findViewById(id);
      if (tbCategory == null) {
        break missingId;
      }

      // tbCategory, tvGuide and vpCategory ids come from com.dream.tmbz.R, while iv_decor_cloud
      // and tv_title come from the app's R.
      id = com.dream.tmbz.R.id.tvGuide;
      BLTextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vpCategory;
      ViewPager2 vpCategory = rootView.findViewById(id);
      if (vpCategory == null) {
        break missingId;
      }

      // Reached only after all five lookups returned views; the root cast to ConstraintLayout
      // happens here.
      return new DreamFragmentWidgetBinding((ConstraintLayout) rootView, ivDecorCloud, tbCategory,
          tvGuide, tvTitle, vpCategory);
    }
    // id is the first id that found nothing: with tvGuide missing, the first two lookups passed
    // and tv_title and vpCategory were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
