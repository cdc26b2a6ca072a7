/*
 * Binds a FrameLayout-rooted layout to a background image, an icon, a logo and a title TextView.
 * Here the imported R class is the second resources class, so the layout resource and ivLogo are
 * the ones written with the app's own package. inflate builds the tree, and bind resolves ivBg,
 * ivIcon, ivLogo and tvTitle in order. It throws a NullPointerException that names the first id it
 * does not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

/**
 * 对应layout layout\view_widget_quick_start_alipay_or_wechat_22.xml
 */
public final class ViewWidgetQuickStartAlipayOrWechat22Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView titleText;

  private ViewWidgetQuickStartAlipayOrWechat22Binding(@NonNull FrameLayout layout,
      @NonNull ImageView backgroundImage, @NonNull ImageView icon, @NonNull ImageView logo,
      @NonNull TextView titleText) {
    this.rootLayout = layout;
    this.backgroundImage = backgroundImage;
    this.icon = icon;
    this.logo = logo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat22Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the short name R refers to the other imported class
    // in this file. The parent only supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_quick_start_alipay_or_wechat_22,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat22Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If ivLogo is the first missing view, id holds the app-package ivLogo id at the break and
    // tvTitle is never looked up. getResourceName then reports that id, even though it comes from
    // a different R class than its neighbours.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ViewWidgetQuickStartAlipayOrWechat22Binding((FrameLayout) rootView, ivBg, ivIcon,
          ivLogo, tvTitle);
    }
    // The resource name of the failing id becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
        .concat(missingId));
  }
}
