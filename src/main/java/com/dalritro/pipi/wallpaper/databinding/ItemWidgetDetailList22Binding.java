/*
 * Binds the item_widget_detail_list_22 layout, whose CardView root holds a WidgetScaleLayout
 * container. inflate builds the view tree and hands its root to bind. bind reuses the root itself
 * as cardView and looks up only the container by id. rootView and cardView therefore refer to one
 * object. A missing container ends in a NullPointerException that names that id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import dev.utils.R;

import unnamed.StringDecoder;

public final class ItemWidgetDetailList22Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final WidgetScaleLayout container;

  private ItemWidgetDetailList22Binding(@NonNull final CardView rootView,
      @NonNull final CardView cardView, @NonNull final WidgetScaleLayout container) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailList22Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailList22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root matching layout params.
    // It also makes the call return the root itself, which bind needs.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_detail_list_22, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailList22Binding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      // cardView needs no lookup because the root is cast directly. The cast throws
      // ClassCastException if the root is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.container;
      // findViewById searches the root and its descendants. Null means no view in the tree carries
      // this id.
      WidgetScaleLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The same root object fills both the rootView and cardView slots.
      return new ItemWidgetDetailList22Binding((CardView) rootView, cardView, container);
    }
    // id still holds the container id here, and its resource name is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
