/*
 * Binds the search screen layout to typed view references. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves each child by id in a fixed order, including
 * layouts, the search field, clear and transparent-wallpaper images, a tab layout, a ViewPager2
 * and a cancel text. For the included pre-search header, bind builds a nested
 * HeaderSearchPreListBinding from the include's root view. The results go positionally to the
 * private constructor with the ConstraintLayout root, and the first absent id raises a
 * NullPointerException naming it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout searchRootLayout;

  @NonNull
  public final ConstraintLayout transparentLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final FrameLayout searchFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView clearInputImage;

  @NonNull
  public final ImageView setTransparentWallpaperImage;

  @NonNull
  public final HeaderSearchPreListBinding searchPreListBinding;

  @NonNull
  public final View lineView;

  @NonNull
  public final Group searchResultGroup;

  @NonNull
  public final TabLayout searchTabLayout;

  @NonNull
  public final TextView cancelSearchText;

  @NonNull
  public final ViewPager2 searchViewPager;

  /**
   * Parameter order matches bind's lookup order. Many parameters share a type (three ImageViews,
   * two ConstraintLayouts), so a swapped argument in the call from bind would compile but bind the
   * wrong view.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout searchRootLayout, @NonNull ConstraintLayout transparentLayout,
      @NonNull EditText searchEdit, @NonNull FrameLayout searchFrame,
      @NonNull ImageView firstImage, @NonNull ImageView clearInputImage,
      @NonNull ImageView setTransparentWallpaperImage,
      @NonNull HeaderSearchPreListBinding searchPreListBinding, @NonNull View lineView,
      @NonNull Group searchResultGroup, @NonNull TabLayout searchTabLayout,
      @NonNull TextView cancelSearchText, @NonNull ViewPager2 searchViewPager) {
    this.rootView = rootView;
    this.searchRootLayout = searchRootLayout;
    this.transparentLayout = transparentLayout;
    this.searchEdit = searchEdit;
    this.searchFrame = searchFrame;
    this.firstImage = firstImage;
    this.clearInputImage = clearInputImage;
    this.setTransparentWallpaperImage = setTransparentWallpaperImage;
    this.searchPreListBinding = searchPreListBinding;
    this.lineView = lineView;
    this.searchResultGroup = searchResultGroup;
    this.searchTabLayout = searchTabLayout;
    this.cancelSearchText = cancelSearchText;
    this.searchViewPager = searchViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false applies a non-null parent's layout params without adding the
    // root. The check below adds it only when attachToParent is true, which then requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null, with id still set to that lookup. For example, if edtSearch
    // is absent, the message names edtSearch even if later views such as vpSearch are also
    // missing.
    missingId: {
      id = R.id.clSearchRootView;
      ConstraintLayout searchRootLayout = rootView.findViewById(id);
      if (searchRootLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.clTransparent;
      ConstraintLayout transparentLayout = rootView.findViewById(id);
      if (transparentLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.edtSearch;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.flSearch;
      FrameLayout searchFrame = rootView.findViewById(id);
      if (searchFrame == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgSearchInputClear;
      ImageView clearInputImage = rootView.findViewById(id);
      if (clearInputImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgSetTransparentWallpaper;
      ImageView setTransparentWallpaperImage = rootView.findViewById(id);
      if (setTransparentWallpaperImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.includeSearchPreView;
      // The include's root is fetched as a plain View by the include id and checked for null like
      // the other views before it is bound.
      View searchPreView = rootView.findViewById(id);
      if (searchPreView == null) {
        break missingId;
      }
      // The nested bind runs here, before the line, group, tab, cancel and pager lookups. Anything
      // it does with the included view therefore happens before those later views are checked.
      HeaderSearchPreListBinding searchPreListBinding = HeaderSearchPreListBinding.bind(searchPreView);

      id = R.id.line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.searchResultView;
      Group searchResultGroup = rootView.findViewById(id);
      if (searchResultGroup == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tbSearch;
      TabLayout searchTabLayout = rootView.findViewById(id);
      if (searchTabLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvSearchCancel;
      TextView cancelSearchText = rootView.findViewById(id);
      if (cancelSearchText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vpSearch;
      ViewPager2 searchViewPager = rootView.findViewById(id);
      if (searchViewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws a ClassCastException here.
      return new ActivitySearchBinding((ConstraintLayout) rootView, searchRootLayout,
          transparentLayout, searchEdit, searchFrame, firstImage, clearInputImage,
          setTransparentWallpaperImage, searchPreListBinding, lineView, searchResultGroup,
          searchTabLayout, cancelSearchText, searchViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the full resource name of the first missing id, taken from the
    // root's Resources.
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
