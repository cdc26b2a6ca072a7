package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish.WoodenFishPreview22;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code view_widget_woodenfish_preview_22.xml}.
 *
 * <p>The instances of this class provide access to a {@link android.view.View view} object using
 * their {@link #getRoot()} method. Also, they contain references to each of the views having an ID
 * in the corresponding layout file.
 */
public final class ViewWidgetWoodenfishPreview22Binding implements ViewBinding {
  @NonNull
  private final WoodenFishPreview22 rootView;

  @NonNull
  public final WoodenFishPreview22 preview;

  private ViewWidgetWoodenfishPreview22Binding(@NonNull WoodenFishPreview22 rootView,
      @NonNull WoodenFishPreview22 preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public WoodenFishPreview22 getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetWoodenfishPreview22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetWoodenfishPreview22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_widget_woodenfish_preview_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetWoodenfishPreview22Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.emptyString(""));
    }

    WoodenFishPreview22 preview = (WoodenFishPreview22) rootView;

    return new ViewWidgetWoodenfishPreview22Binding((WoodenFishPreview22) rootView, preview);
  }
}
