/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its single required child, the
 * ImageView with id ivBg, as backgroundImage. inflate creates the tree from the app's layout
 * resource, written with its full package because the imported R class is a different one. bind
 * either finds ivBg and builds the binding, or throws a NullPointerException carrying that id's
 * resource name.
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

/**
 * 对应layout layout\view_widget_quick_start_alipay_or_wechat_42.xml
 */
public final class ViewWidgetQuickStartAlipayOrWechat42Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  private ViewWidgetQuickStartAlipayOrWechat42Binding(@NonNull ConstraintLayout layout,
      @NonNull ImageView backgroundImage) {
    this.rootLayout = layout;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat42Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing null as parent means the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_42,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat42Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With only one required view, the block has a single exit: either ivBg is found and the
    // binding returned, or the break leads straight to the exception.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewWidgetQuickStartAlipayOrWechat42Binding((ConstraintLayout) rootView, ivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
        .concat(missingId));
  }
}
