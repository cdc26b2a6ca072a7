/*
 * Gives typed access to the effects fragment layout: a tab strip and pager, a header container, an
 * add button, a search area and a no-network panel with an image and two texts. inflate creates
 * the view tree and passes it to bind. bind resolves the nine children one at a time and returns a
 * binding only when every one exists. At the first missing child it throws a NullPointerException
 * that carries that child's resource name. The ids come from two R classes, the imported one and
 * the wallpaper package's.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class LayoutFragmentEffectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final FrameLayout flHomeHeader;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final ConstraintLayout rlSearchRootView;

  @NonNull
  public final MinAbleTabLayout tbHome;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  @NonNull
  public final ViewPager2 vpHome;

  /**
   * Private, so every instance comes from bind with all nine children found.
   */
  private LayoutFragmentEffectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull FrameLayout flHomeHeader,
      @NonNull ImageView imgAdd, @NonNull ImageView imgNoNet,
      @NonNull ConstraintLayout rlSearchRootView, @NonNull MinAbleTabLayout tbHome,
      @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.flHomeHeader = flHomeHeader;
    this.imgAdd = imgAdd;
    this.imgNoNet = imgNoNet;
    this.rlSearchRootView = rlSearchRootView;
    this.tbHome = tbHome;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params, but attaching is done separately below so
    // bind receives the layout's own root.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_fragment_effects, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentEffectsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id for the error message.
    int id;
    // Each failed check jumps past the return straight to the throw while id still holds the
    // failing id; for example, if imgNoNet is absent, id equals the imgNoNet id and the five later
    // lookups never run.
    missingId: {
      id = R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.flHomeHeader;
      FrameLayout flHomeHeader = rootView.findViewById(id);
      if (flHomeHeader == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rlSearchRootView;
      ConstraintLayout rlSearchRootView = rootView.findViewById(id);
      if (rlSearchRootView == null) {
        break missingId;
      }

      id = R.id.tbHome;
      MinAbleTabLayout tbHome = rootView.findViewById(id);
      if (tbHome == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView tvNoNet1 = rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView tvNoNet2 = rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      id = R.id.vpHome;
      ViewPager2 vpHome = rootView.findViewById(id);
      if (vpHome == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new LayoutFragmentEffectsBinding((ConstraintLayout) rootView, clNoNetRoot,
          flHomeHeader, imgAdd, imgNoNet, rlSearchRootView, tbHome, tvNoNet1, tvNoNet2, vpHome);
    }
    // The resource name of the id that failed becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
