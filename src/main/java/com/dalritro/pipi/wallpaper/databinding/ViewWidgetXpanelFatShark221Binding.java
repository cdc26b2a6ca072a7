/*
 * Binds the views of view_widget_xpanel_fat_shark_22_1 to typed fields along an inflate-then-bind
 * path. inflate builds the view tree. bind looks up each required child by id and either
 * constructs the binding or throws with the first missing id's resource name. Unlike
 * ViewWidgetXpanelDinosaur441Binding, the battery level here is a SimpleHorizontalProgressBar
 * rather than an ImageView.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetTextClock;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.StringDecoder;

public final class ViewWidgetXpanelFatShark221Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout batteryLayout;

  /**
   * Bound to id ivBattery even though the view is a SimpleHorizontalProgressBar; the layout must
   * declare that type under this id or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleHorizontalProgressBar batteryLevel;

  /**
   * Found under id ivBatteryBg, from the app's own R class.
   */
  @NonNull
  public final ImageView batteryBgImage;

  /**
   * Like the ids for batteryTv, dateTv and timeTv, its id comes from com.dream.tmbz.R.
   */
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final WidgetTextClock dateTv;

  @NonNull
  public final WidgetTextClock timeTv;

  private ViewWidgetXpanelFatShark221Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batteryLayout,
      @NonNull SimpleHorizontalProgressBar batteryLevel, @NonNull ImageView batteryBgImage,
      @NonNull ImageView bgImage,
      @NonNull TextView batteryTv, @NonNull WidgetTextClock dateTv,
      @NonNull WidgetTextClock timeTv) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.batteryLevel = batteryLevel;
    this.batteryBgImage = batteryBgImage;
    this.bgImage = bgImage;
    this.batteryTv = batteryTv;
    this.dateTv = dateTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetXpanelFatShark221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; attachment, if requested,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_widget_xpanel_fat_shark_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark221Binding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null.
    int id;
    missingId: {
      id = R.id.clBattery;
      ConstraintLayout batteryLayout = rootView.findViewById(id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      SimpleHorizontalProgressBar batteryLevel = rootView.findViewById(id);
      if (batteryLevel == null) {
        break missingId;
      }

      id = R.id.ivBatteryBg;
      ImageView batteryBgImage = rootView.findViewById(id);
      if (batteryBgImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivBg;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvBattery;
      TextView batteryTv = rootView.findViewById(id);
      if (batteryTv == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDate;
      WidgetTextClock dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTime;
      WidgetTextClock timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewWidgetXpanelFatShark221Binding((ConstraintLayout) rootView, batteryLayout,
          batteryLevel, batteryBgImage, bgImage, batteryTv, dateTv, timeTv);
    }
    // Reached only by a break; the resource name lets the exception message identify the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
