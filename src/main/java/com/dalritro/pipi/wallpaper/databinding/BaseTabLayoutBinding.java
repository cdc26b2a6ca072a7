/*
 * Binds the base_tab_layout view tree under a ConstraintLayout root: an icon, a CategoryPopLayout,
 * an included no-network view, a MinAbleTabLayout and a ViewPager2, each kept in a final field.
 * Both inflate overloads end in bind, so a layout that lacks any of these ids fails when the
 * binding is created, not when a field is later used. The no-network child is exposed as its own
 * NoNetLayoutBinding rather than as a raw view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.home.elment.CategoryPopLayout;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class BaseTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreOptionsIcon;

  @NonNull
  public final CategoryPopLayout moreOptionsLayout;

  /**
   * Binding for the included no-network layout, built from the view found under baseTabNoNetRoot.
   */
  @NonNull
  public final NoNetLayoutBinding noNetLayout;

  @NonNull
  public final MinAbleTabLayout options;

  @NonNull
  public final ViewPager2 viewPager;

  private BaseTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreOptionsIcon, @NonNull CategoryPopLayout moreOptionsLayout,
      @NonNull NoNetLayoutBinding noNetLayout, @NonNull MinAbleTabLayout options, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.moreOptionsIcon = moreOptionsIcon;
    this.moreOptionsLayout = moreOptionsLayout;
    this.noNetLayout = noNetLayout;
    this.options = options;
    this.viewPager = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params, and the view is added by hand below,
    // so attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.base_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseTabLayoutBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so when a lookup breaks out of the labeled block, the code after
    // it names the first missing view. For example, if baseTabOptions is absent, the three earlier
    // lookups succeed, id is still R.id.baseTabOptions, and the thrown message ends with its
    // resource name.
    int id;
    missingId: {
      id = R.id.baseTabMoreOptionsIcon;
      ImageView moreOptionsIcon = rootView.findViewById(id);
      if (moreOptionsIcon == null) {
        break missingId;
      }

      id = R.id.baseTabMoreOptionsLayout;
      CategoryPopLayout moreOptionsLayout = rootView.findViewById(id);
      if (moreOptionsLayout == null) {
        break missingId;
      }

      id = R.id.baseTabNoNetRoot;
      View baseTabNoNetRoot = rootView.findViewById(id);
      if (baseTabNoNetRoot == null) {
        break missingId;
      }
      NoNetLayoutBinding noNetLayout = NoNetLayoutBinding.bind(baseTabNoNetRoot);

      id = R.id.baseTabOptions;
      MinAbleTabLayout options = rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      id = R.id.baseTabViewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new BaseTabLayoutBinding((ConstraintLayout) rootView, moreOptionsIcon,
          moreOptionsLayout, noNetLayout, options, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
