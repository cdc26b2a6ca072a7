/*
 * Binds the item_widget_detail_list layout: a RelativeLayout root holding a CardView, a
 * WidgetScaleLayout container and a second RelativeLayout, each found by id. inflate loads the
 * layout and passes its root to bind. bind checks the three ids in a fixed order and stops at the
 * first that is not found, so the exception names only that first missing view. The binding
 * exposes the three children as final fields next to getRoot.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;

import unnamed.StringDecoder;

public final class ItemWidgetDetailListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView clRootView;

  @NonNull
  public final WidgetScaleLayout rlContainer;

  @NonNull
  public final RelativeLayout rlRootView;

  private ItemWidgetDetailListBinding(@NonNull final RelativeLayout rootView,
      @NonNull final CardView clRootView, @NonNull final WidgetScaleLayout rlContainer,
      @NonNull final RelativeLayout rlRootView) {
    this.rootView = rootView;
    this.clRootView = clRootView;
    this.rlContainer = rlContainer;
    this.rlRootView = rlRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot false keeps the returned value as the
    // inflated root.
    View root = inflater.inflate(R.layout.item_widget_detail_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      // clRootView is checked first, then rlContainer, then rlRootView. Once an earlier view is
      // missing, the later ones are not looked up.
      id = R.id.clRootView;
      CardView clRootView = rootView.findViewById(id);
      if (clRootView == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      WidgetScaleLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      // This id is taken from the com.dream.tmbz R class, unlike the two before it. findViewById
      // matches only on the int value.
      id = com.dream.tmbz.R.id.rlRootView;
      RelativeLayout rlRootView = rootView.findViewById(id);
      if (rlRootView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed. A root of the
      // wrong type therefore throws ClassCastException only when every id was found.
      return new ItemWidgetDetailListBinding((RelativeLayout) rootView, clRootView, rlContainer,
          rlRootView);
    }
    // id holds whichever of the three ids failed last, and its resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
