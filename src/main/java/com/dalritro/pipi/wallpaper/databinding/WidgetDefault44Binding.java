/*
 * Binds the widget_default_4_4 layout: a RelativeLayout root exposed as contentView, plus one
 * ImageView, imgSet. The inflate overloads build the view and call bind, which needs imgSet to be
 * present and otherwise throws NullPointerException naming it. The layout id comes from
 * com.dalritro.pipi.wallpaper.R, and the imported R here is com.dream.tmbz.R, which supplies the
 * imgSet id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class WidgetDefault44Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Resolved by id in bind; bind never returns a binding without it.
   */
  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final RelativeLayout contentView;

  private WidgetDefault44Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSet,
      @NonNull RelativeLayout contentView) {
    this.rootView = rootView;
    this.imgSet = imgSet;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDefault44Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent inflates the layout detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDefault44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches later with addView, which fails on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_default_4_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDefault44Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      // R here is the imported com.dream.tmbz.R, so imgSet's id is read from that class and
      // matched by its int value.
      id = R.id.imgSet;
      ImageView imgSet = rootView.findViewById(id);
      if (imgSet == null) {
        break missingId;
      }

      // Like the other default layouts, contentView is the root object itself; the cast fails if
      // the root is not a RelativeLayout.
      RelativeLayout _contentView = (RelativeLayout) rootView;
      return new WidgetDefault44Binding((RelativeLayout) rootView, imgSet, _contentView);
    }
    // Reached only if imgSet was missing, so the message always carries imgSet's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
