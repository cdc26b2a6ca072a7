/*
 * Binds new_widget_default_4_4, a RelativeLayout root that holds an ImageView found by the id
 * imgSet. bind looks that id up first and throws NullPointerException with its resource name if it
 * is absent. The root itself needs no lookup and is exposed both through getRoot() and as
 * contentLayout. The layout comes from com.dalritro.pipi.wallpaper.R and the imgSet id from
 * com.dream.tmbz.R.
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

public final class NewWidgetDefault44Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final RelativeLayout contentLayout;

  private NewWidgetDefault44Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSet,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.imgSet = imgSet;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWidgetDefault44Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWidgetDefault44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.new_widget_default_4_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWidgetDefault44Binding bind(@NonNull View rootView) {
    int id;
    // Only the imgSet lookup can break out of this block, so the error path always reports that
    // id.
    missingId: {
      id = R.id.imgSet;
      ImageView imgSet = (ImageView) rootView.findViewById(id);
      if (imgSet == null) {
        break missingId;
      }

      // The root is reused, not searched for, so this cast is the only check that it is a
      // RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      return new NewWidgetDefault44Binding((RelativeLayout) rootView, imgSet, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
