/*
 * Binds the disabled background color list item, a ConstraintLayout holding one ImageView. The
 * inflate overloads create the tree and hand it to bind. bind resolves colorImageView and returns
 * the binding, or throws with that view's resource name if it is absent.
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

public final class ItemWidgetConfigForBackgroudColorListDisableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImageView;

  private ItemWidgetConfigForBackgroudColorListDisableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImageView) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListDisableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListDisableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout params from the parent are kept. addView is called only when
    // attachToParent is true, so a null parent is allowed only when it is false.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_config_for_backgroud_color_list_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForBackgroudColorListDisableBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, a break here always means colorImageView was not found, and id
    // still holds its id for the message.
    missingId: {
      id = R.id.colorImageView;
      ImageView colorImageView = (ImageView) rootView.findViewById(id);
      if (colorImageView == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ItemWidgetConfigForBackgroudColorListDisableBinding((ConstraintLayout) rootView,
          colorImageView);
    }
    // Turns colorImageView's id into its resource name and appends it to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
        .concat(missingId));
  }
}
