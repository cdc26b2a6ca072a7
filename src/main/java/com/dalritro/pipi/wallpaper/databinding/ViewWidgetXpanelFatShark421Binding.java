/*
 * Inflates or wraps a widget layout and keeps typed references to the root ConstraintLayout and
 * twenty-two child views, covering the battery, storage, Bluetooth, cellular, Wi-Fi, brightness,
 * time and date parts. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and builds an instance only when every lookup succeeds. A missing child ends the
 * lookups at once and is reported as a NullPointerException that names that view's resource. The
 * private constructor sets all fields once, so a binding holds exactly the views found when bind
 * ran.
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

public final class ViewWidgetXpanelFatShark421Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final ConstraintLayout storageLayout;

  @NonNull
  public final SimpleHorizontalProgressBar batteryProgress;

  @NonNull
  public final ImageView batteryBg;

  /**
   * Its id, like those of batteryText, dateClock and timeClock, is read from the other R class,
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
  public final CircularProgressBar storageProgress;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView bluetoothText;

  @NonNull
  public final TextView bluetoothTitle;

  @NonNull
  public final TextView brightnessText;

  @NonNull
  public final TextView cellularText;

  @NonNull
  public final TextView cellularTitle;

  @NonNull
  public final WidgetTextClock dateClock;

  @NonNull
  public final TextView lastStorageText;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final WidgetTextClock timeClock;

  @NonNull
  public final TextView wifiText;

  @NonNull
  public final TextView wifiTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The argument
   * order must match the call in bind exactly, because many parameters share a type and a swapped
   * pair would still compile.
   */
  private ViewWidgetXpanelFatShark421Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batteryLayout, @NonNull ConstraintLayout storageLayout,
      @NonNull SimpleHorizontalProgressBar batteryProgress, @NonNull ImageView batteryBg,
      @NonNull ImageView background, @NonNull ImageView bluetoothIcon,
      @NonNull ImageView brightnessIcon, @NonNull ImageView cellularIcon,
      @NonNull ImageView wifiIcon, @NonNull CircularProgressBar storageProgress,
      @NonNull TextView batteryText, @NonNull TextView bluetoothText,
      @NonNull TextView bluetoothTitle, @NonNull TextView brightnessText,
      @NonNull TextView cellularText, @NonNull TextView cellularTitle,
      @NonNull WidgetTextClock dateClock, @NonNull TextView lastStorageText,
      @NonNull TextView storageText, @NonNull WidgetTextClock timeClock,
      @NonNull TextView wifiText, @NonNull TextView wifiTitle) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.storageLayout = storageLayout;
    this.batteryProgress = batteryProgress;
    this.batteryBg = batteryBg;
    this.background = background;
    this.bluetoothIcon = bluetoothIcon;
    this.brightnessIcon = brightnessIcon;
    this.cellularIcon = cellularIcon;
    this.wifiIcon = wifiIcon;
    this.storageProgress = storageProgress;
    this.batteryText = batteryText;
    this.bluetoothText = bluetoothText;
    this.bluetoothTitle = bluetoothTitle;
    this.brightnessText = brightnessText;
    this.cellularText = cellularText;
    this.cellularTitle = cellularTitle;
    this.dateClock = dateClock;
    this.lastStorageText = lastStorageText;
    this.storageText = storageText;
    this.timeClock = timeClock;
    this.wifiText = wifiText;
    this.wifiTitle = wifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetXpanelFatShark421Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent,
    // and bind needs that root. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.view_widget_xpanel_fat_shark_42_1, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null because addView is
      // called on it.
      parent.addView(root);
    }
    // The root is added before bind runs, so if a child lookup throws, the half-bound view stays
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewWidgetXpanelFatShark421Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. The
    // lookup order decides which view is reported when several are missing: if clStorage and
    // tvWifi are both absent, clStorage is named.
    missingId: {
      id = R.id.clBattery;
      ConstraintLayout batteryLayout = rootView.findViewById(id);
      if (batteryLayout == null) {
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

      // This id must resolve to the same value the inflated layout uses, or the lookup returns
      // null and bind stops here.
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

      id = R.id.tvBluetooth;
      TextView bluetoothText = rootView.findViewById(id);
      if (bluetoothText == null) {
        break missingId;
      }

      id = R.id.tvBluetoothTitle;
      TextView bluetoothTitle = rootView.findViewById(id);
      if (bluetoothTitle == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView brightnessText = rootView.findViewById(id);
      if (brightnessText == null) {
        break missingId;
      }

      id = R.id.tvCellular;
      TextView cellularText = rootView.findViewById(id);
      if (cellularText == null) {
        break missingId;
      }

      id = R.id.tvCellularTitle;
      TextView cellularTitle = rootView.findViewById(id);
      if (cellularTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDate;
      // findViewById is generic, so a view of another class under this id fails with a
      // ClassCastException at this assignment instead of returning null.
      WidgetTextClock dateClock = rootView.findViewById(id);
      if (dateClock == null) {
        break missingId;
      }

      id = R.id.tvLastStorage;
      TextView lastStorageText = rootView.findViewById(id);
      if (lastStorageText == null) {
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

      id = R.id.tvWifi;
      TextView wifiText = rootView.findViewById(id);
      if (wifiText == null) {
        break missingId;
      }

      id = R.id.tvWifiTitle;
      TextView wifiTitle = rootView.findViewById(id);
      if (wifiTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout, even
      // when every child was found.
      return new ViewWidgetXpanelFatShark421Binding((ConstraintLayout) rootView, batteryLayout,
          storageLayout, batteryProgress, batteryBg, background, bluetoothIcon, brightnessIcon,
          cellularIcon, wifiIcon, storageProgress, batteryText, bluetoothText, bluetoothTitle,
          brightnessText, cellularText, cellularTitle, dateClock, lastStorageText, storageText,
          timeClock, wifiText, wifiTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and it throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the result of StringDecoder.decode. Throwing here instead
    // of returning null means a caller never gets a partly filled binding.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
