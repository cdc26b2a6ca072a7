/*
 * Binds the views of the view_widget_xpanel_dinosaur_44_1 layout to typed fields so callers reach
 * them without repeated lookups. Either inflate overload inflates the layout and passes the result
 * to bind. bind looks up each required child by id. It stops at the first one not found and throws
 * with that id's resource name; otherwise it builds the binding through the private constructor.
 * The binding holds view references only and keeps no other state. The root returned by getRoot is
 * the same view given to bind, cast to ConstraintLayout.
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

import unnamed.StringDecoder;

/**
 * All fields are final and set once in the constructor, so one binding describes exactly one
 * inflated view tree.
 */
public final class ViewWidgetXpanelDinosaur441Binding implements ViewBinding {
  /**
   * The view passed to bind; kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id clBattery; several fields are named differently from their ids, so check bind
   * when renaming either side.
   */
  @NonNull
  public final ConstraintLayout batteryLayout;

  /**
   * Despite its name this is an ImageView found under id ivBattery, not a progress bar.
   */
  @NonNull
  public final ImageView batteryLevel;

  @NonNull
  public final ConstraintLayout memoryLayout;

  /**
   * Circular progress bar from the CircularProgressBar library, found under id pbMemory;
   * storageProgress below uses pbStorage.
   */
  @NonNull
  public final CircularProgressBar memoryProgress;

  @NonNull
  public final ConstraintLayout storageLayout;

  @NonNull
  public final CircularProgressBar storageProgress;

  /**
   * Its id, ivBg, is read from com.dream.tmbz.R rather than the app's own R class, as are the ids
   * for batteryTv, dateTv and timeTv.
   */
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final ImageView brightnessImage;

  @NonNull
  public final ImageView cellularIcon;

  @NonNull
  public final ImageView wifiIcon;

  @NonNull
  public final TextView batteryTv;

  @NonNull
  public final TextView bluetoothTv;

  @NonNull
  public final TextView brightnessTv;

  @NonNull
  public final TextView cellularTv;

  /**
   * A WidgetTextClock rather than a plain TextView, bound to tvDate; timeTv and weekdayTv use the
   * same type.
   */
  @NonNull
  public final WidgetTextClock dateTv;

  @NonNull
  public final TextView lastMemoryTv;

  @NonNull
  public final TextView lastStorageTv;

  @NonNull
  public final TextView memoryTv;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final TextView storageTv;

  @NonNull
  public final WidgetTextClock timeTv;

  @NonNull
  public final TextView totalMemoryTv;

  @NonNull
  public final TextView totalStorageTv;

  @NonNull
  public final WidgetTextClock weekdayTv;

  @NonNull
  public final TextView wifiTv;

  /**
   * Bound to id tvBluetoothTitle; the other NameTv fields likewise map to ids ending in Title.
   */
  @NonNull
  public final TextView bluetoothNameTv;

  @NonNull
  public final TextView brightnessNameTv;

  @NonNull
  public final TextView cellularNameTv;

  @NonNull
  public final TextView wiFiNameTv;

  /**
   * Parameter order differs from field declaration order, and many parameters share the type
   * TextView or ImageView, so a swapped argument in bind would compile and silently bind the wrong
   * view.
   */
  private ViewWidgetXpanelDinosaur441Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batteryLayout, @NonNull ConstraintLayout memoryLayout,
      @NonNull ConstraintLayout storageLayout, @NonNull ImageView batteryLevel,
      @NonNull ImageView bgImage, @NonNull ImageView bluetoothIcon,
      @NonNull ImageView brightnessImage, @NonNull ImageView cellularIcon,
      @NonNull ImageView wifiIcon, @NonNull CircularProgressBar memoryProgress,
      @NonNull CircularProgressBar storageProgress, @NonNull TextView batteryTv,
      @NonNull TextView bluetoothTv, @NonNull TextView bluetoothNameTv,
      @NonNull TextView brightnessTv, @NonNull TextView brightnessNameTv,
      @NonNull TextView cellularTv, @NonNull TextView cellularNameTv,
      @NonNull WidgetTextClock dateTv, @NonNull TextView lastMemoryTv,
      @NonNull TextView lastStorageTv, @NonNull TextView memoryTv, @NonNull TextView stepTv,
      @NonNull TextView storageTv, @NonNull WidgetTextClock timeTv,
      @NonNull TextView totalMemoryTv, @NonNull TextView totalStorageTv,
      @NonNull WidgetTextClock weekdayTv, @NonNull TextView wifiTv,
      @NonNull TextView wiFiNameTv) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.batteryLevel = batteryLevel;
    this.memoryLayout = memoryLayout;
    this.memoryProgress = memoryProgress;
    this.storageLayout = storageLayout;
    this.storageProgress = storageProgress;
    this.bgImage = bgImage;
    this.bluetoothIcon = bluetoothIcon;
    this.brightnessImage = brightnessImage;
    this.cellularIcon = cellularIcon;
    this.wifiIcon = wifiIcon;
    this.batteryTv = batteryTv;
    this.bluetoothTv = bluetoothTv;
    this.brightnessTv = brightnessTv;
    this.cellularTv = cellularTv;
    this.dateTv = dateTv;
    this.lastMemoryTv = lastMemoryTv;
    this.lastStorageTv = lastStorageTv;
    this.memoryTv = memoryTv;
    this.stepTv = stepTv;
    this.storageTv = storageTv;
    this.timeTv = timeTv;
    this.totalMemoryTv = totalMemoryTv;
    this.totalStorageTv = totalStorageTv;
    this.weekdayTv = weekdayTv;
    this.wifiTv = wifiTv;
    this.bluetoothNameTv = bluetoothNameTv;
    this.brightnessNameTv = brightnessNameTv;
    this.cellularNameTv = cellularNameTv;
    this.wiFiNameTv = wiFiNameTv;
  }

  /**
   * Returns the same view that bind received, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewWidgetXpanelDinosaur441Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetXpanelDinosaur441Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root, which bind
    // needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_widget_xpanel_dinosaur_44_1, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; attachToParent true requires a non-null parent,
      // otherwise a NullPointerException is thrown here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first required child that findViewById does not find stops the lookup, so no
   * binding with a null field is returned.
   */
  @NonNull
  public static ViewWidgetXpanelDinosaur441Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing.
    int id;
    // Each break leaves this labeled block and skips the return, landing on the throw below.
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
      ImageView batteryLevel = rootView.findViewById(id);
      if (batteryLevel == null) {
        break missingId;
      }

      // If this lookup returns null, id stays equal to com.dream.tmbz.R.id.ivBg, and the exception
      // message ends with that id's resource name.
      id = com.dream.tmbz.R.id.ivBg;
      ImageView bgImage = rootView.findViewById(id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView bluetoothIcon = rootView.findViewById(id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.ivBrightness;
      ImageView brightnessImage = rootView.findViewById(id);
      if (brightnessImage == null) {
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
      TextView batteryTv = rootView.findViewById(id);
      if (batteryTv == null) {
        break missingId;
      }

      id = R.id.tvBluetooth;
      TextView bluetoothTv = rootView.findViewById(id);
      if (bluetoothTv == null) {
        break missingId;
      }

      id = R.id.tvBluetoothTitle;
      TextView bluetoothNameTv = rootView.findViewById(id);
      if (bluetoothNameTv == null) {
        break missingId;
      }

      id = R.id.tvBrightness;
      TextView brightnessTv = rootView.findViewById(id);
      if (brightnessTv == null) {
        break missingId;
      }

      id = R.id.tvBrightnessTitle;
      TextView brightnessNameTv = rootView.findViewById(id);
      if (brightnessNameTv == null) {
        break missingId;
      }

      id = R.id.tvCellular;
      TextView cellularTv = rootView.findViewById(id);
      if (cellularTv == null) {
        break missingId;
      }

      id = R.id.tvCellularTitle;
      TextView cellularNameTv = rootView.findViewById(id);
      if (cellularNameTv == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDate;
      WidgetTextClock dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.tvLastMemory;
      TextView lastMemoryTv = rootView.findViewById(id);
      if (lastMemoryTv == null) {
        break missingId;
      }

      id = R.id.tvLastStorage;
      TextView lastStorageTv = rootView.findViewById(id);
      if (lastStorageTv == null) {
        break missingId;
      }

      id = R.id.tvMemory;
      TextView memoryTv = rootView.findViewById(id);
      if (memoryTv == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView stepTv = rootView.findViewById(id);
      if (stepTv == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView storageTv = rootView.findViewById(id);
      if (storageTv == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTime;
      WidgetTextClock timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tvTotalMemory;
      TextView totalMemoryTv = rootView.findViewById(id);
      if (totalMemoryTv == null) {
        break missingId;
      }

      id = R.id.tvTotalStorage;
      TextView totalStorageTv = rootView.findViewById(id);
      if (totalStorageTv == null) {
        break missingId;
      }

      id = R.id.tvWeekDay;
      WidgetTextClock weekdayTv = rootView.findViewById(id);
      if (weekdayTv == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView wifiTv = rootView.findViewById(id);
      if (wifiTv == null) {
        break missingId;
      }

      id = R.id.tvWifiTitle;
      TextView wiFiNameTv = rootView.findViewById(id);
      if (wiFiNameTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not field order; the cast assumes the
      // root view is a ConstraintLayout and throws ClassCastException otherwise.
      return new ViewWidgetXpanelDinosaur441Binding((ConstraintLayout) rootView, batteryLayout,
          memoryLayout, storageLayout, batteryLevel, bgImage, bluetoothIcon, brightnessImage,
          cellularIcon, wifiIcon, memoryProgress, storageProgress, batteryTv, bluetoothTv,
          bluetoothNameTv, brightnessTv, brightnessNameTv, cellularTv, cellularNameTv, dateTv,
          lastMemoryTv, lastStorageTv, memoryTv, stepTv, storageTv, timeTv, totalMemoryTv,
          totalStorageTv, weekdayTv, wifiTv, wiFiNameTv);
    }
    // Reached only through a break; getResourceName returns the full package:type/entry form, for
    // example a name ending in id/clMemory when clMemory is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends in the missing view's resource name, so
    // logs show which id the layout lacks.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
