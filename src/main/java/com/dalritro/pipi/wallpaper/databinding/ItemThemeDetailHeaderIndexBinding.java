/*
 * Binds a header index item whose only child is an image inside a ConstraintLayout root. Inflation
 * produces the view and passes it to bind, which finds the image by id. If the image is absent,
 * bind throws a NullPointerException ending in that id's resource name, so no binding ever exists
 * without its image.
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

public final class ItemThemeDetailHeaderIndexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIndex;

  private ItemThemeDetailHeaderIndexBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIndex) {
    this.rootView = rootView;
    this.imgIndex = imgIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeDetailHeaderIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailHeaderIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater size the root for that parent. The
    // actual attach happens only if requested and requires parent to be non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_theme_detail_header_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailHeaderIndexBinding bind(@NonNull View rootView) {
    // findViewById searches the root and its descendants, so the image may sit at any depth in the
    // layout.
    ImageView imgIndex = rootView.findViewById(R.id.imgIndex);
    if (imgIndex == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgIndex);
      throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    // Succeeds only when the root element is a ConstraintLayout; otherwise the cast throws.
    return new ItemThemeDetailHeaderIndexBinding((ConstraintLayout) rootView, imgIndex);
  }
}
