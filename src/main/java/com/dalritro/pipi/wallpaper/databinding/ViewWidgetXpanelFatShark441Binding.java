/*
 * Inflates or wraps a larger widget layout and keeps typed references to the root ConstraintLayout
 * and twenty child views. Besides battery, storage, the four connectivity and brightness icons,
 * time and date, it covers a memory section and a weekday clock, but it has no text or title views
 * for the connectivity icons. Both inflate overloads end in bind, which finds every child by id in
 * a fixed order. Any miss ends bind with a NullPointerException that names the missing resource.
 * The fields are set once in the private constructor and never change.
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

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetTextClock;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.StringDecoder;

public final class ViewWidgetXpanelFatShark441Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final ConstraintLayout memoryLayout;

  @NonNull
  public final ConstraintLayout storageLayout;

  @NonNull
  public final SimpleHorizontalProgressBar batteryProgress;

  @NonNull
  public final ImageView batteryBg;

  /**
   * Its id, like those of batteryText, dateClock and timeClock, comes from the other R class,
   * which is named in full.
   */
  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final ImageView cellularIcon;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final CircularProgressBar memoryProgress;

  @NonNull
  public final CircularProgressBar storageProgress;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final WidgetTextClock dateClock;

  @NonNull
  public final TextView lastMemoryText;

  @NonNull
  public final TextView lastStorageText;

  @NonNull
  public final TextView memoryText;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final WidgetTextClock timeClock;

  @NonNull
  public final WidgetTextClock weekDayClock;

  /**
   * Called only from bind once all twenty lookups have returned views. Many arguments share a
   * type, so the order in that call must match this parameter list exactly.
   */
  private ViewWidgetXpanelFatShark441Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batteryLayout, @NonNull ConstraintLayout memoryLayout,
      @NonNull ConstraintLayout storageLayout,
      @NonNull SimpleHorizontalProgressBar batteryProgress, @NonNull ImageView batteryBg,
      @NonNull ImageView background, @NonNull ImageView bluetoothIcon,
      @NonNull ImageView brightnessIcon, @NonNull ImageView cellularIcon,
      @NonNull ImageView wifiIcon, @NonNull CircularProgressBar memoryProgress,
      @NonNull CircularProgressBar storageProgress, @NonNull TextView batteryText,
      @NonNull WidgetTextClock dateClock, @NonNull TextView lastMemoryText,
      @NonNull TextView lastStorageText, @NonNull TextView memoryText,
      @NonNull TextView storageText, @NonNull WidgetTextClock timeClock,
      @NonNull WidgetTextClock weekDayClock) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.memoryLayout = memoryLayout;
    this.storageLayout = storageLayout;
    this.batteryProgress = batteryProgress;
    this.batteryBg = batteryBg;
    this.background = background;
    this.bluetoothIcon = bluetoothIcon;
    this.brightnessIcon = brightnessIcon;
    this.cellularIcon = cellularIcon;
    this.wifiIcon = wifiIcon;
    this.memoryProgress = memoryProgress;
    this.storageProgress = storageProgress;
    this.batteryText = batteryText;
    this.dateClock = dateClock;
    this.lastMemoryText = lastMemoryText;
    this.lastStorageText = lastStorageText;
    this.memoryText = memoryText;
    this.storageText = storageText;
    this.timeClock = timeClock;
    this.weekDayClock = weekDayClock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetXpanelFatShark441Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark441Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, which bind requires,
    // while parent still shapes the layout params.
    View root = inflater.inflate(R.layout.view_widget_xpanel_fat_shark_44_1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // A failing lookup in bind throws after the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark441Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id, so after a break the id of the first missing view remains.
    // With both clMemory and tvWeekDay absent, clMemory is the one reported.
    missingId: {
      id = R.id.clBattery;
      ConstraintLayout batteryLayout = rootView.findViewById(id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.clMemory;
      ConstraintLayout memoryLayout = rootView.findViewById(id);
      if (memoryLayout == null) {
        break missingId;
      }

      id = R.id.clStorage;
      ConstraintLayout storageLayout = rootView.findViewById(id);
      if (storageLayout == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      SimpleHorizontalProgressBar batteryProgress = rootView.findViewById(id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.ivBatteryBg;
      ImageView batteryBg = rootView.findViewById(id);
      if (batteryBg == null) {
        break missingId;
      }

      // If this id differs from the one used in the inflated layout, the lookup returns null and
      // bind stops here.
      id = com.dream.tmbz.R.id.ivBg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView bluetoothIcon = rootView.findViewById(id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.ivBrightness;
      ImageView brightnessIcon = rootView.findViewById(id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.ivCellular;
      ImageView cellularIcon = rootView.findViewById(id);
      if (cellularIcon == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView wifiIcon = rootView.findViewById(id);
      if (wifiIcon == null) {
        break missingId;
      }

      id = R.id.pbMemory;
      CircularProgressBar memoryProgress = rootView.findViewById(id);
      if (memoryProgress == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      CircularProgressBar storageProgress = rootView.findViewById(id);
      if (storageProgress == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvBattery;
      TextView batteryText = rootView.findViewById(id);
      if (batteryText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDate;
      WidgetTextClock dateClock = rootView.findViewById(id);
      if (dateClock == null) {
        break missingId;
      }

      id = R.id.tvLastMemory;
      TextView lastMemoryText = rootView.findViewById(id);
      if (lastMemoryText == null) {
        break missingId;
      }

      id = R.id.tvLastStorage;
      TextView lastStorageText = rootView.findViewById(id);
      if (lastStorageText == null) {
        break missingId;
      }

      id = R.id.tvMemory;
      TextView memoryText = rootView.findViewById(id);
      if (memoryText == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView storageText = rootView.findViewById(id);
      if (storageText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTime;
      WidgetTextClock timeClock = rootView.findViewById(id);
      if (timeClock == null) {
        break missingId;
      }

      id = R.id.tvWeekDay;
      // A view of another class under this id causes a ClassCastException at this assignment,
      // since findViewById casts generically.
      WidgetTextClock weekDayClock = rootView.findViewById(id);
      if (weekDayClock == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, after all children were
      // found.
      return new ViewWidgetXpanelFatShark441Binding((ConstraintLayout) rootView, batteryLayout,
          memoryLayout, storageLayout, batteryProgress, batteryBg, background, bluetoothIcon,
          brightnessIcon, cellularIcon, wifiIcon, memoryProgress, storageProgress, batteryText,
          dateClock, lastMemoryText, lastStorageText, memoryText, storageText, timeClock,
          weekDayClock);
    }
    // Only a break reaches this point. getResourceName gives the full resource name for the failed
    // id and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the result of StringDecoder.decode, and throwing ensures no
    // partial binding is returned.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
