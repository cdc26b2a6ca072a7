/*
 * Gives a typed, final reference to the single image view in one theme-style item layout. Both
 * inflate overloads create the tree and defer to bind. bind finds themeStyleImageView by id and
 * constructs the instance through the private constructor, or throws if the view is absent, and it
 * can also wrap a root inflated elsewhere.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

/**
 * WidgetDetailCustomizationThemeStyleItemBinding is the ViewBinding for widget_detail_customization_theme_style_item.xml.
 * This class binds views in widget_detail_customization_theme_style_item layout using ViewBinding library.
 */
public final class WidgetDetailCustomizationThemeStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found with findViewById, which searches the root and its descendants, so the image view may
   * sit at any depth in the layout.
   */
  @NonNull
  public final ImageView themeStyleImageView;

  private WidgetDetailCustomizationThemeStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView themeStyleImageView) {
    this.rootView = rootView;
    this.themeStyleImageView = themeStyleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomizationThemeStyleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomizationThemeStyleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters even though attaching is deferred to the explicit addView
    // below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_customization_theme_style_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomizationThemeStyleItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, breaking out always leaves id at themeStyleImageView, so every failure
    // message names that id.
    missingId: {
      id = R.id.themeStyleImageView;
      ImageView themeStyleImageView = rootView.findViewById(id);
      if (themeStyleImageView == null) {
        break missingId;
      }

      return new WidgetDetailCustomizationThemeStyleItemBinding((ConstraintLayout) rootView,
          themeStyleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
