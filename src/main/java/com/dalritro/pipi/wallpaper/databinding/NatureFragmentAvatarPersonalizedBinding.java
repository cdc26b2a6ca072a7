/*
 * Binds a ConstraintLayout-rooted screen holding an image, a title bar, a switch row with its
 * text, a MinAbleTabLayout and a ViewPager2 to a holder of final fields. Both inflate overloads
 * delegate to bind, which resolves the seven children by id one after another. The holder is
 * created only when every lookup returns a view, so code using it can read any field without null
 * checks. The first child found missing aborts binding with an exception that carries that child's
 * resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class NatureFragmentAvatarPersonalizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final MinAbleTabLayout tbCategory;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 vpCategory;

  /**
   * Only bind calls this, so every argument is non-null.
   */
  private NatureFragmentAvatarPersonalizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView img1, @NonNull LinearLayout llSwitch, @NonNull RelativeLayout rlTitle,
      @NonNull MinAbleTabLayout tbCategory, @NonNull TextView tvSwitch, @NonNull TextView tvTitle,
      @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.img1 = img1;
    this.llSwitch = llSwitch;
    this.rlTitle = rlTitle;
    this.tbCategory = tbCategory;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NatureFragmentAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureFragmentAvatarPersonalizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so root is the layout's top view;
    // parent, if any, is used only for layout params.
    View root = inflater.inflate(R.layout.nature_fragment_avatar_personalized, parent, false);
    // Attaching is manual and needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureFragmentAvatarPersonalizedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // The block breaks at the first missing view. For example, with img1, llSwitch and rlTitle
    // present but tbCategory absent, id is left as tbCategory's id, tvSwitch, tvTitle and
    // vpCategory are never looked up, and the exception names tbCategory.
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.llSwitch;
      LinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tbCategory;
      // findViewById assigns to the declared type without a check, so a view of another class
      // under this id throws ClassCastException here rather than failing the null test.
      MinAbleTabLayout tbCategory = rootView.findViewById(id);
      if (tbCategory == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvSwitch;
      TextView tvSwitch = rootView.findViewById(id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vpCategory;
      ViewPager2 vpCategory = rootView.findViewById(id);
      if (vpCategory == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new NatureFragmentAvatarPersonalizedBinding((ConstraintLayout) rootView, img1, llSwitch,
          rlTitle, tbCategory, tvSwitch, tvTitle, vpCategory);
    }
    // The failing id is resolved to its resource name, and Resources.NotFoundException is thrown
    // instead if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
