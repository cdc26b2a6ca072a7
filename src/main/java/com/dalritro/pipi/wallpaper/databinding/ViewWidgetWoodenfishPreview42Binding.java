package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.woodenfish.WoodenFishPreview42;

import unnamed.StringDecoder;

/**
 * A view binding class for the layout {@code view_widget_woodenfish_preview_42.xml}.
 *
 * <p>The instances of this class provide access to a {@link android.view.View view} object using
 * their {@link #getRoot()} method. Also, they contain references to each of the views having an ID
 * in the corresponding layout file.
 */
public final class ViewWidgetWoodenfishPreview42Binding implements ViewBinding {
  @NonNull
  private final WoodenFishPreview42 rootView;

  @NonNull
  public final WoodenFishPreview42 preview;

  private ViewWidgetWoodenfishPreview42Binding(@NonNull WoodenFishPreview42 rootView,
      @NonNull WoodenFishPreview42 preview) {
    this.rootView = rootView;
    this.preview = preview;
  }

  @Override
  @NonNull
  public WoodenFishPreview42 getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetWoodenfishPreview42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetWoodenfishPreview42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_widget_woodenfish_preview_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetWoodenfishPreview42Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.emptyString(""));
    }

    WoodenFishPreview42 preview = (WoodenFishPreview42) rootView;

    return new ViewWidgetWoodenfishPreview42Binding((WoodenFishPreview42) rootView, preview);
  }
}
