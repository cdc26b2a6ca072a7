package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish.WoodenFish2Preview22;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code view_widget_woodenfish2_preview_22.xml}.
 *
 * <p>The instances of this class provide access to a {@link android.view.View view} object using
 * their {@link #getRoot()} method. Also, they contain references to each of the views having an ID
 * in the corresponding layout file.
 */
public final class ViewWidgetWoodenfish2Preview22Binding implements ViewBinding {
  @NonNull
  private final WoodenFish2Preview22 rootView;

  @NonNull
  public final WoodenFish2Preview22 preview;

  private ViewWidgetWoodenfish2Preview22Binding(@NonNull WoodenFish2Preview22 rootView,
      @NonNull WoodenFish2Preview22 preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public WoodenFish2Preview22 getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetWoodenfish2Preview22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetWoodenfish2Preview22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_widget_woodenfish2_preview_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetWoodenfish2Preview22Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.emptyString(""));
    }

    WoodenFish2Preview22 preview = (WoodenFish2Preview22) rootView;

    return new ViewWidgetWoodenfish2Preview22Binding((WoodenFish2Preview22) rootView, preview);
  }
}
