/*
 * Binds the theme-download screen layout: a title area with a close button, a TabLayout and a
 * ViewPager2, each looked up once and kept in a final field. inflate builds the tree and passes it
 * to bind. bind checks each id in order and throws, naming the first missing one, so every field
 * of a returned instance is non-null.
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

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityThemeDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TabLayout tbThemeDownload;

  @NonNull
  public final ViewPager2 vpThemeDownload;

  private ActivityThemeDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgClose,
      @NonNull TabLayout tbThemeDownload, @NonNull ViewPager2 vpThemeDownload) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgClose = imgClose;
    this.tbThemeDownload = tbThemeDownload;
    this.vpThemeDownload = vpThemeDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root and not the parent is what bind receives; when
    // attaching is requested, it is done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_theme_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeDownloadBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when more than one view is absent.
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tbThemeDownload;
      TabLayout tbThemeDownload = rootView.findViewById(id);
      if (tbThemeDownload == null) {
        break missingId;
      }

      id = R.id.vpThemeDownload;
      ViewPager2 vpThemeDownload = rootView.findViewById(id);
      if (vpThemeDownload == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout for this cast to succeed.
      return new ActivityThemeDownloadBinding((ConstraintLayout) rootView, clTitle, imgClose,
          tbThemeDownload, vpThemeDownload);
    }
    // id still holds the id whose lookup failed, and the message is built from its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
