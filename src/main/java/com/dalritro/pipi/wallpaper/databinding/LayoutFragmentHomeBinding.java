/*
 * Binds the home fragment layout, which holds a category pop-up layout, a tab strip with its
 * pager, a more button and a no-network panel. bind looks up the eight children in declaration
 * order and builds the binding only if every one is found. The first missing id is turned into its
 * resource name and thrown as a NullPointerException. inflate goes through bind, so both entry
 * points apply the same checks.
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

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class LayoutFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryPopLayout categoryPopLayout;

  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final ImageView imgHomeMore;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final MinAbleTabLayout tbHome;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  @NonNull
  public final ViewPager2 vpHome;

  /**
   * Private; bind is the only caller, and it calls only after all eight lookups succeed.
   */
  private LayoutFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryPopLayout categoryPopLayout, @NonNull ConstraintLayout clNoNetRoot,
      @NonNull ImageView imgHomeMore, @NonNull ImageView imgNoNet,
      @NonNull MinAbleTabLayout tbHome, @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2,
      @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.categoryPopLayout = categoryPopLayout;
    this.clNoNetRoot = clNoNetRoot;
    this.imgHomeMore = imgHomeMore;
    this.imgNoNet = imgNoNet;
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
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the addView below so the
    // returned root is the layout's own.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_fragment_home, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.categoryPopLayout;
      CategoryPopLayout categoryPopLayout = rootView.findViewById(id);
      if (categoryPopLayout == null) {
        break missingId;
      }

      id = R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = R.id.imgHomeMore;
      ImageView imgHomeMore = rootView.findViewById(id);
      if (imgHomeMore == null) {
        break missingId;
      }

      // This id and the two tvNoNet ids come from the wallpaper package's R class; the remaining
      // ids use the imported one.
      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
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

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new LayoutFragmentHomeBinding((ConstraintLayout) rootView, categoryPopLayout,
          clNoNetRoot, imgHomeMore, imgNoNet, tbHome, tvNoNet1, tvNoNet2, vpHome);
    }
    // id holds the last value assigned before the break, which is the id of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
