/*
 * Holds typed references to the views of the theme download dialog: a close icon, a divider line,
 * and a TabLayout with a ViewPager2. Creation goes through inflate or bind, and bind either fills
 * every field or throws, so a returned binding never carries a null view. Nothing here links the
 * tabs to the pager's pages.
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
import com.google.android.material.tabs.TabLayout;

import unnamed.StringDecoder;

public final class DialogThemeDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogThemeDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull View divider, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogThemeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate: with no parent, the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_theme_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.line;
      // findViewById searches the whole subtree under rootView, rootView included, and returns the
      // first match, so a duplicate id elsewhere in the layout could be picked instead.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tbThemeDownloadDialog;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpThemeDownloadDialog;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogThemeDownloadBinding((ConstraintLayout) rootView, closeButton, divider,
          tabLayout, viewPager);
    }
    // getResourceName maps the numeric id to its package:type/name form so the message names the
    // view. An id unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
