/*
 * Wraps a ConstraintLayout-rooted layout holding a FrameLayout, a background image, three icons, a
 * logo and three title TextViews, each exposed as a non-null field. inflate builds the tree from
 * the app's layout resource and hands it to bind. bind looks up nine ids, mixing the imported R
 * class with a second one written by full name. It returns a binding only when every lookup
 * succeeds, and otherwise throws a NullPointerException naming the first absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 对应layout layout\view_widget_quick_start_alipay_or_wechat_44.xml
 */
public final class ViewWidgetQuickStartAlipayOrWechat44Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView titleText3;

  /**
   * Field names differ from the ids: fl1 becomes frameLayout, ivBg becomes backgroundImage, ivIcon
   * through ivIcon3 become icon through icon3, ivLogo becomes logo, and tvTitle through tvTitle3
   * become titleText through titleText3. bind must pass them in this parameter order.
   */
  private ViewWidgetQuickStartAlipayOrWechat44Binding(@NonNull ConstraintLayout layout,
      @NonNull FrameLayout frameLayout, @NonNull ImageView backgroundImage,
      @NonNull ImageView icon, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView logo, @NonNull TextView titleText, @NonNull TextView titleText2,
      @NonNull TextView titleText3) {
    this.rootLayout = layout;
    this.frameLayout = frameLayout;
    this.backgroundImage = backgroundImage;
    this.icon = icon;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.logo = logo;
    this.titleText = titleText;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat44Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat44Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. When attachToParent is true, the addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_widget_quick_start_alipay_or_wechat_44, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartAlipayOrWechat44Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The nine lookups run in constructor order. If ivIcon2 is missing, fl1, ivBg and ivIcon have
    // been found, the remaining five are skipped, and the message names ivIcon2.
    missingId: {
      id = R.id.fl1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      // ivBg, ivIcon and tvTitle come from the second resources class; the other six ids come from
      // the imported one.
      id = com.dream.tmbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivIcon3;
      ImageView ivIcon3 = rootView.findViewById(id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewWidgetQuickStartAlipayOrWechat44Binding((ConstraintLayout) rootView, fl1, ivBg,
          ivIcon, ivIcon2, ivIcon3, ivLogo, tvTitle, tvTitle2, tvTitle3);
    }
    // getResourceName returns a package:type/entry name, so the message also shows which of the
    // two resource packages the missing id belongs to.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
        .concat(missingId));
  }
}
