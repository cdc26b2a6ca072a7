/*
 * Binds the view_widget_quick_start_grid_22_layer1 layout: a RelativeLayout root containing a
 * CornerLayout, a background ImageView and a RecyclerView list. Both inflate overloads hand the
 * new root to bind. bind resolves the three children in order and throws a NullPointerException
 * naming the first one that is absent, so every public field of a returned binding is non-null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CornerLayout;

import unnamed.StringDecoder;

public final class ViewWidgetQuickStartGrid22Layer1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CornerLayout cornerLayout;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RecyclerView rcvList;

  private ViewWidgetQuickStartGrid22Layer1Binding(@NonNull RelativeLayout rootView,
      @NonNull CornerLayout cornerLayout, @NonNull ImageView imgBg,
      @NonNull RecyclerView rcvList) {
    this.rootView = rootView;
    this.cornerLayout = cornerLayout;
    this.imgBg = imgBg;
    this.rcvList = rcvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetQuickStartGrid22Layer1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartGrid22Layer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching, and attaching is done explicitly. A parent
    // is required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_widget_quick_start_grid_22_layer1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartGrid22Layer1Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // The order is cornerLayout, imgBg, rcvList. If only rcvList is missing, the first two lookups
    // succeed, id is left as rcvList's id, and that resource name is appended to the exception
    // message.
    missingId: {
      id = R.id.cornerLayout;
      CornerLayout cornerLayout = (CornerLayout) rootView.findViewById(id);
      if (cornerLayout == null) {
        break missingId;
      }

      // imgBg and rcvList take their ids from a different package's R class than cornerLayout's.
      id = com.dream.tmbz.R.id.imgBg;
      ImageView imgBg = (ImageView) rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.rcvList;
      RecyclerView rcvList = (RecyclerView) rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException at this
      // cast.
      return new ViewWidgetQuickStartGrid22Layer1Binding((RelativeLayout) rootView, cornerLayout,
          imgBg, rcvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
