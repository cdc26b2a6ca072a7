/*
 * Binds a pre-header list item: a ConstraintLayout root holding one preview image. Inflating
 * builds the view and then calls bind, which looks the image up by id. If the lookup fails, bind
 * throws a NullPointerException whose message ends with the image id's resource name, so a binding
 * is only ever created with its image present.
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

public final class ItemThemeDetailPreHeaderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPreView;

  private ItemThemeDetailPreHeaderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPreView) {
    this.rootView = rootView;
    this.imgPreView = imgPreView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeDetailPreHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached; attaching to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeDetailPreHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately keeps getRoot() the inflated
    // item itself. This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_theme_detail_pre_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeDetailPreHeaderListBinding bind(@NonNull View rootView) {
    // findViewById searches the whole subtree under rootView, including rootView itself.
    ImageView imgPreView = rootView.findViewById(R.id.imgPreView);
    if (imgPreView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imgPreView);
      throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }

    // The cast assumes the layout's top element is a ConstraintLayout; any other root throws
    // ClassCastException.
    return new ItemThemeDetailPreHeaderListBinding((ConstraintLayout) rootView, imgPreView);
  }
}
