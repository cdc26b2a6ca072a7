/*
 * Gives typed access to the title bar, background frame, back button, tabs, title and pager of the
 * activity_wall_paper_list_mine layout. inflate creates the layout and passes its root to bind.
 * bind resolves six ids in order and either returns a binding holding every view or throws on the
 * first absent one. Field names differ from the ids they bind, such as titleLayout for clTitle and
 * viewPager for vpMine.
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

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Each field is final and set once by the private constructor, so a binding keeps the views found
 * at bind time.
 */
public final class ActivityWallPaperListMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final FrameLayout backgroundLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityWallPaperListMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull FrameLayout backgroundLayout,
      @NonNull ImageView imgBack, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.backgroundLayout = backgroundLayout;
    this.imgBack = imgBack;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallPaperListMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallPaperListMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is a separate addView step so that
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_wall_paper_list_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallPaperListMineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clTitle and flBg are read from the imported R, while the four ids after them use the fully
      // qualified com.dream.tmbz.R.
      id = R.id.clTitle;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.flBg;
      FrameLayout backgroundLayout = rootView.findViewById(id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // The tab view is found through tbMine but stored as tabLayout, so a search for the field
      // name will not find the id in the layout.
      id = com.dream.tmbz.R.id.tbMine;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vpMine;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityWallPaperListMineBinding((ConstraintLayout) rootView, titleLayout,
          backgroundLayout, imgBack, tabLayout, tvTitle, viewPager);
    }
    // The reported name is that of the first missing id. For example, if flBg is absent, the
    // message names flBg even if vpMine is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
