/*
 * Binds a downloaded-widget list item made of a ConstraintLayout root and one image. The inflate
 * overloads create the item and pass it to bind. bind locates the image and builds the binding, or
 * throws a NullPointerException naming the missing id. Callers keep the binding to reach the image
 * without further lookups.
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

public final class ItemThemeDownloadWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView widgetImageView;

  private ItemThemeDownloadWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView widgetImageView) {
    this.rootView = rootView;
    this.widgetImageView = widgetImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeDownloadWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so nothing is attached and no container layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDownloadWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation via addView, so a true attachToParent with a null parent
    // throws there rather than inside the inflater.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_theme_download_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDownloadWidgetListBinding bind(@NonNull View rootView) {
    // The image is required; there is no fallback if the layout lacks this id.
    ImageView widgetImageView = rootView.findViewById(R.id.widgetImageView);
    if (widgetImageView == null) {
      // The resource name is looked up only on this failure path, turning the numeric id into
      // readable text for the message.
      String missingId = rootView.getResources().getResourceName(R.id.widgetImageView);
      throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    // Reached only with a found image; the cast then requires a ConstraintLayout root.
    return new ItemThemeDownloadWidgetListBinding((ConstraintLayout) rootView, widgetImageView);
  }
}
