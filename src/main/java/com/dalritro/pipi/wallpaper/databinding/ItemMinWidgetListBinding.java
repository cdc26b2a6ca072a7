/*
 * Wraps the item_min_widget_list layout in a ViewBinding. inflate builds the view tree and hands
 * it to bind, which looks up each required child by id and keeps the found views in final fields.
 * The cdCover child is wrapped in its own nested ItemWidgetListPreviewLayerBinding, so callers
 * reach its inner views through that binding. If a required child is missing, bind throws instead
 * of returning a partial binding.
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

public final class ItemMinWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemWidgetListPreviewLayerBinding cdCover;

  @NonNull
  public final TextView tvName;

  private ItemMinWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemWidgetListPreviewLayerBinding cdCover, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater create layout params for the
    // root from parent. The root is then added by hand below, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_min_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinWidgetListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cdCover;
      View cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }
      // The nested binding is built before tvName is looked up, so it is created even when tvName
      // later turns out to be missing.
      ItemWidgetListPreviewLayerBinding binding_cdCover = ItemWidgetListPreviewLayerBinding.bind(cdCover);

      id = com.dream.tmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMinWidgetListBinding((ConstraintLayout) rootView, binding_cdCover, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
