/*
 * Wraps a layout whose root is a ConstraintLayout holding a FrameLayout, a background ImageView, a
 * SimpleHorizontalProgressBar and three TextViews, and gives typed, non-null access to each.
 * inflate builds the tree from its layout resource and passes it to bind. bind checks the six ids
 * in a fixed order and constructs the binding only if all are found. The ids come from two R
 * classes, the imported one and a second one written out by full name, and all of them are
 * searched under the same root view.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.StringDecoder;

/**
 * 对应layout layout\view_widget_power_pill_22.xml
 */
public final class ViewWidgetPowerPill22Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final SimpleHorizontalProgressBar batteryProgressBar;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView preText;

  @NonNull
  public final TextView titleText;

  /**
   * Field names differ from the layout ids: fl1 becomes frameLayout, ivBg becomes backgroundImage,
   * pbBattery becomes batteryProgressBar, tvBattery becomes batteryText, tvPre becomes preText and
   * tvTitle becomes titleText.
   */
  private ViewWidgetPowerPill22Binding(@NonNull ConstraintLayout layout,
      @NonNull FrameLayout frameLayout, @NonNull ImageView backgroundImage,
      @NonNull SimpleHorizontalProgressBar batteryProgressBar, @NonNull TextView batteryText,
      @NonNull TextView preText, @NonNull TextView titleText) {
    this.rootLayout = layout;
    this.frameLayout = frameLayout;
    this.backgroundImage = backgroundImage;
    this.batteryProgressBar = batteryProgressBar;
    this.batteryText = batteryText;
    this.preText = preText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewWidgetPowerPill22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetPowerPill22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the inflater only uses parent for layout parameters. The explicit
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_widget_power_pill_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetPowerPill22Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A missing view stops the scan at once. If tvPre is absent, fl1 through tvBattery have
    // already been found, tvTitle is never searched, and id holds R.id.tvPre when the exception is
    // built.
    missingId: {
      id = R.id.fl1;
      FrameLayout fl1 = rootView.findViewById(id);
      if (fl1 == null) {
        break missingId;
      }

      // This id and the other fully qualified ones come from the second resources class, not the
      // imported one.
      id = com.dream.tmbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.pbBattery;
      // findViewById is generic, so the assignment casts the result. A view with this id but of
      // another type would throw ClassCastException rather than produce a null.
      SimpleHorizontalProgressBar pbBattery = rootView.findViewById(id);
      if (pbBattery == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvPre;
      TextView tvPre = rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewWidgetPowerPill22Binding((ConstraintLayout) rootView, fl1, ivBg, pbBattery,
          tvBattery, tvPre, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
        .concat(missingId));
  }
}
