/*
 * Holds references to the four child views of the dream_fragment_interact_wallpaper layout and its
 * ConstraintLayout root. The inflate overloads build the tree from that layout and pass it to
 * bind. bind finds each child by id in declaration order and stops at the first one that is
 * absent, throwing with its resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DreamFragmentInteractWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivDecorCloud;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BLView viewMainBg;

  private DreamFragmentInteractWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivDecorCloud,
      @NonNull TextView tvTitle, @NonNull BLView viewMainBg) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivDecorCloud = ivDecorCloud;
    this.tvTitle = tvTitle;
    this.viewMainBg = viewMainBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamFragmentInteractWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater; the root is added to it when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static DreamFragmentInteractWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dream_fragment_interact_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to ConstraintLayout only after all four lookups succeed, so a different root
   * type throws ClassCastException at that point.
   */
  @NonNull
  public static DreamFragmentInteractWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out with its id, so the exception can name it.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_decor_cloud;
      ImageView ivDecorCloud = rootView.findViewById(id);
      if (ivDecorCloud == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_main_bg;
      BLView viewMainBg = rootView.findViewById(id);
      if (viewMainBg == null) {
        break missingId;
      }

      return new DreamFragmentInteractWallpaperBinding((ConstraintLayout) rootView, flContainer,
          ivDecorCloud, tvTitle, viewMainBg);
    }
    // id is the first id not found: if tv_title is missing, fl_container and iv_decor_cloud were
    // found and view_main_bg was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
