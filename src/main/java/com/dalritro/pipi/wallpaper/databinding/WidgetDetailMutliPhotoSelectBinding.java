/*
 * Gives a typed, final reference to the photo list in the widget_detail_mutli_photo_select layout,
 * whose root is a LinearLayout rather than a ConstraintLayout. Both inflate overloads build the
 * tree and defer to bind. bind finds rvMultiPhotos by id and constructs the instance through the
 * private constructor, or throws if it is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * WidgetDetailMutliPhotoSelectBinding is the ViewBinding for widget_detail_mutli_photo_select.xml.
 * This class binds views in widget_detail_mutli_photo_select layout using ViewBinding library.
 */
public final class WidgetDetailMutliPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the view with id rvMultiPhotos.
   */
  @NonNull
  public final RecyclerView photoRecyclerView;

  private WidgetDetailMutliPhotoSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView photoRecyclerView) {
    this.rootView = rootView;
    this.photoRecyclerView = photoRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailMutliPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailMutliPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here because the explicit addView below does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_detail_mutli_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailMutliPhotoSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvMultiPhotos;
      RecyclerView photoRecyclerView = rootView.findViewById(id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind is given a root of another type,
      // even when rvMultiPhotos is found.
      return new WidgetDetailMutliPhotoSelectBinding((LinearLayout) rootView, photoRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
