/*
 * Gives typed access to a ConstraintLayout list item's cover, wrapped as a nested
 * ItemWidgetListPreviewLayerBinding, and to its tvName text view. The inflate overloads parse the
 * layout and call bind, which finds the cdCover view, wraps it, and then finds tvName, throwing a
 * NullPointerException that names whichever id is missing first.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemMidWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemWidgetListPreviewLayerBinding coverLayer;

  @NonNull
  public final TextView tvName;

  private ItemMidWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemWidgetListPreviewLayerBinding coverLayer, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.coverLayer = coverLayer;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMidWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMidWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so attachment happens only in the branch
    // below and only when requested.
    View root = inflater.inflate(R.layout.item_mid_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMidWidgetListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // A missing cdCover stops bind here, before the nested binding is created.
      id = R.id.cdCover;
      View coverLayer = rootView.findViewById(id);
      if (coverLayer == null) {
        break missingId;
      }
      ItemWidgetListPreviewLayerBinding binding_coverLayer = ItemWidgetListPreviewLayerBinding.bind(coverLayer);

      id = com.dream.tmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The raw cover view is not kept; only its wrapper is stored in coverLayer.
      return new ItemMidWidgetListBinding((ConstraintLayout) rootView, binding_coverLayer, tvName);
    }
    // id holds cdCover or tvName, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
