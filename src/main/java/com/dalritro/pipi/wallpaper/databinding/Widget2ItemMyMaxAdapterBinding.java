/*
 * Wraps the widget2_item_my_max_adapter layout so callers get its card, delete icon, two text
 * views and WidgetScaleLayout as typed fields instead of repeated lookups. Both inflate overloads
 * build the view tree and then pass it to bind, which can also be called directly on a view that
 * is already inflated. bind looks up each child by id in a fixed order and returns a binding only
 * when all five are found. Otherwise it throws, naming the first child that was missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.StringDecoder;

public final class Widget2ItemMyMaxAdapterBinding implements ViewBinding {
  /**
   * Private and final; getRoot hands back this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvInstallation;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final WidgetScaleLayout wsContainer;

  private Widget2ItemMyMaxAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdContainer, @NonNull ImageView ivDelete,
      @NonNull TextView tvInstallation, @NonNull TextView tvName,
      @NonNull WidgetScaleLayout wsContainer) {
    this.rootView = rootView;
    this.cdContainer = cdContainer;
    this.ivDelete = ivDelete;
    this.tvInstallation = tvInstallation;
    this.tvName = tvName;
    this.wsContainer = wsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Widget2ItemMyMaxAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Widget2ItemMyMaxAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the view is attached by addView below. A
    // true attachToParent therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.widget2_item_my_max_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Widget2ItemMyMaxAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.cdContainer;
      CardView cdContainer = rootView.findViewById(id);
      if (cdContainer == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvInstallation;
      TextView tvInstallation = rootView.findViewById(id);
      if (tvInstallation == null) {
        break missingId;
      }

      // This id comes from the com.dream.tmbz R class, unlike the others; findViewById matches
      // only the int value.
      id = com.dream.tmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.wsContainer;
      WidgetScaleLayout wsContainer = rootView.findViewById(id);
      if (wsContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new Widget2ItemMyMaxAdapterBinding((ConstraintLayout) rootView, cdContainer,
          ivDelete, tvInstallation, tvName, wsContainer);
    }
    // Reached only through a break. getResourceName turns the stored id into a package:type/name
    // string, so the exception message ends with the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
