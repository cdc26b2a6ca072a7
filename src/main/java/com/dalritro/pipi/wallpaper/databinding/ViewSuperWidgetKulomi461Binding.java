/*
 * Binds the view_super_widget_kulomi_46_1 layout to typed fields. inflate builds the view tree and
 * passes it to bind, which resolves eight child views by id, three of them WidgetStrokeTextClock,
 * and hands them, with the root, to the private constructor. Fields are final and set once, so
 * each binding belongs to a single inflated tree. bind stops at the first id it cannot find and
 * throws a NullPointerException naming that resource, so a partial binding is never built. Four of
 * the ids come from the fully qualified R class of the other package rather than the imported one.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetStrokeTextClock;

import unnamed.StringDecoder;

public final class ViewSuperWidgetKulomi461Binding implements ViewBinding {
  /**
   * Holds the same object as the public root field; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView batteryText;

  /**
   * Found under the id tvDate but typed as WidgetStrokeTextClock; the view in the layout must be
   * that type, or bind throws ClassCastException.
   */
  @NonNull
  public final WidgetStrokeTextClock dateClock;

  @NonNull
  public final WidgetStrokeTextClock timeClock;

  @NonNull
  public final TextView todayStepText;

  @NonNull
  public final TextView todayStepTitleText;

  @NonNull
  public final WidgetStrokeTextClock weekDayClock;

  /**
   * Called only from bind after every lookup succeeds, so no argument is null.
   */
  private ViewSuperWidgetKulomi461Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ImageView batteryIcon,
      @NonNull ImageView backgroundImage, @NonNull TextView batteryText,
      @NonNull WidgetStrokeTextClock dateClock, @NonNull WidgetStrokeTextClock timeClock,
      @NonNull TextView todayStepText, @NonNull TextView todayStepTitleText,
      @NonNull WidgetStrokeTextClock weekDayClock) {
    this.rootView = rootView;
    this.batteryIcon = batteryIcon;
    this.backgroundImage = backgroundImage;
    this.root = root;
    this.batteryText = batteryText;
    this.dateClock = dateClock;
    this.timeClock = timeClock;
    this.todayStepText = todayStepText;
    this.todayStepTitleText = todayStepTitleText;
    this.weekDayClock = weekDayClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperWidgetKulomi461Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ViewSuperWidgetKulomi461Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // without attaching; the attach is done by hand next.
    View root = inflater.inflate(R.layout.view_super_widget_kulomi_46_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root, or the cast throws ClassCastException.
   */
  @NonNull
  public static ViewSuperWidgetKulomi461Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The checks run in this order, so with both ivBattery and tvTime missing, the exception
      // names ivBattery.
      ImageView batteryIcon = rootView.findViewById(R.id.ivBattery);
      if (batteryIcon == null) {
        id = R.id.ivBattery;
        break missingId;
      }
      ImageView backgroundImage = rootView.findViewById(com.dream.tmbz.R.id.ivBg);
      if (backgroundImage == null) {
        id = com.dream.tmbz.R.id.ivBg;
        break missingId;
      }
      TextView batteryText = rootView.findViewById(com.dream.tmbz.R.id.tvBattery);
      if (batteryText == null) {
        id = com.dream.tmbz.R.id.tvBattery;
        break missingId;
      }
      WidgetStrokeTextClock dateClock = rootView.findViewById(com.dream.tmbz.R.id.tvDate);
      if (dateClock == null) {
        id = com.dream.tmbz.R.id.tvDate;
        break missingId;
      }
      WidgetStrokeTextClock timeClock = rootView.findViewById(com.dream.tmbz.R.id.tvTime);
      if (timeClock == null) {
        id = com.dream.tmbz.R.id.tvTime;
        break missingId;
      }
      TextView todayStepText = rootView.findViewById(R.id.tvTodayStep);
      if (todayStepText == null) {
        id = R.id.tvTodayStep;
        break missingId;
      }
      TextView todayStepTitleText = rootView.findViewById(R.id.tvTodayStepTitle);
      if (todayStepTitleText == null) {
        id = R.id.tvTodayStepTitle;
        break missingId;
      }
      WidgetStrokeTextClock weekDayClock = rootView.findViewById(R.id.tvWeekDay);
      if (weekDayClock == null) {
        id = R.id.tvWeekDay;
        break missingId;
      }

      // rootView goes in twice, as the private rootView and as the public root.
      return new ViewSuperWidgetKulomi461Binding((ConstraintLayout) rootView, root, batteryIcon,
          backgroundImage, batteryText, dateClock, timeClock, todayStepText,
          todayStepTitleText, weekDayClock);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
