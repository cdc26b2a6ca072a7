/*
 * Binds the date and time wheels, the confirm and title labels and the wheel container of the
 * dialog_widget_custom_memorial_day_setting layout to typed fields. inflate builds the tree and
 * hands its root to bind. bind checks each id in turn and throws NullPointerException naming the
 * first view it cannot find. contentLayout is not looked up but taken from the root, so both
 * fields refer to the same view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogWidgetCustomMemorialDaySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WheelView dayWheel;

  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final WheelView minWheel;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView secondWheel;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView yearWheel;

  private DialogWidgetCustomMemorialDaySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull WheelView dayWheel,
      @NonNull WheelView hourWheel, @NonNull WheelView minWheel,
      @NonNull WheelView month, @NonNull WheelView secondWheel,
      @NonNull LinearLayout timepicker, @NonNull TextView confirmText, @NonNull TextView titleText,
      @NonNull WheelView yearWheel) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dayWheel = dayWheel;
    this.hourWheel = hourWheel;
    this.minWheel = minWheel;
    this.month = month;
    this.secondWheel = secondWheel;
    this.timepicker = timepicker;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.yearWheel = yearWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetCustomMemorialDaySettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetCustomMemorialDaySettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for LayoutParams generation; the root is never attached by the inflater
    // itself.
    View root = inflater.inflate(R.layout.dialog_widget_custom_memorial_day_setting, parent, false);
    if (attachToParent) {
      // Manual attachment after inflating; a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetCustomMemorialDaySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the content layout, so contentLayout and getRoot() return the
      // same object; this cast runs before any lookup, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Each id is assigned before its lookup so that a break leaves id naming the view that was
      // not found; if hour is missing, id is R.id.hour when the block exits.
      id = R.id.day;
      WheelView dayWheel = (WheelView) rootView.findViewById(id);
      if (dayWheel == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hourWheel = (WheelView) rootView.findViewById(id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView minWheel = (WheelView) rootView.findViewById(id);
      if (minWheel == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = (WheelView) rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView secondWheel = (WheelView) rootView.findViewById(id);
      if (secondWheel == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = (LinearLayout) rootView.findViewById(id);
      if (timepicker == null) {
        break missingId;
      }

      // The confirm and title ids come from the com.dream.tmbz R class, while the wheel ids use
      // the imported com.dalritro.pipi.wallpaper R class.
      id = com.dream.tmbz.R.id.tvConfirm;
      TextView confirmText = (TextView) rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView yearWheel = (WheelView) rootView.findViewById(id);
      if (yearWheel == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; rootView is passed both as the root and
      // as contentLayout.
      return new DialogWidgetCustomMemorialDaySettingBinding((ConstraintLayout) rootView,
          contentLayout, dayWheel, hourWheel, minWheel, month, secondWheel, timepicker,
          confirmText, titleText, yearWheel);
    }
    // Only a break reaches this line, and the message ends with the resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
