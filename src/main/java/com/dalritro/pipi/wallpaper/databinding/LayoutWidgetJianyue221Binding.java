/*
 * Binds a calendar-style widget layout with text views for day, week, year-month and lunar date, a
 * lunar-date container and a settings image. bind checks eight children in a fixed order, and the
 * first one missing aborts with an exception naming it. Only after all eight are found is the
 * binding built, so each public field is non-null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetJianyue221Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final LinearLayout lunarCalendarLayout;

  @NonNull
  public final TextView lunarCalendarText;

  @NonNull
  public final TextView someDayText;

  @NonNull
  public final TextView someWeekText;

  @NonNull
  public final TextView weekText;

  @NonNull
  public final TextView yearMonthText;

  private LayoutWidgetJianyue221Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayText, @NonNull ImageView settingsImage,
      @NonNull LinearLayout lunarCalendarLayout, @NonNull TextView lunarCalendarText,
      @NonNull TextView someDayText, @NonNull TextView someWeekText, @NonNull TextView weekText,
      @NonNull TextView yearMonthText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.settingsImage = settingsImage;
    this.lunarCalendarLayout = lunarCalendarLayout;
    this.lunarCalendarText = lunarCalendarText;
    this.someDayText = someDayText;
    this.someWeekText = someWeekText;
    this.weekText = weekText;
    this.yearMonthText = yearMonthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetJianyue221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetJianyue221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the parent must be non-null when it is
    // true. When it is false, the view stays detached.
    View root = inflater.inflate(R.layout.layout_widget_jianyue_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetJianyue221Binding bind(@NonNull View rootView) {
    int id;
    // A null result at any step leaves this block with id still set to that step's id. For
    // example, if lunarCalendarMD is absent, the first three lookups succeed, id becomes the
    // lunarCalendarMD id, and the break sends that id to the error path.
    missingId: {
      id = R.id.day;
      TextView dayText = rootView.findViewById(R.id.day);
      if (dayText == null) {
        break missingId;
      }

      // imgSet is resolved through com.dream.tmbz.R while the other ids here come from this
      // package's R. Both the lookup and the recorded id use the same class.
      id = com.dream.tmbz.R.id.imgSet;
      ImageView settingsImage = rootView.findViewById(com.dream.tmbz.R.id.imgSet);
      if (settingsImage == null) {
        break missingId;
      }

      id = R.id.lunarCalendarLinearLayout;
      LinearLayout lunarCalendarLayout = rootView.findViewById(R.id.lunarCalendarLinearLayout);
      if (lunarCalendarLayout == null) {
        break missingId;
      }

      id = R.id.lunarCalendarMD;
      TextView lunarCalendarText = rootView.findViewById(R.id.lunarCalendarMD);
      if (lunarCalendarText == null) {
        break missingId;
      }

      id = R.id.someDay;
      TextView someDayText = rootView.findViewById(R.id.someDay);
      if (someDayText == null) {
        break missingId;
      }

      id = R.id.someWeek;
      TextView someWeekText = rootView.findViewById(R.id.someWeek);
      if (someWeekText == null) {
        break missingId;
      }

      id = R.id.week;
      TextView weekText = rootView.findViewById(R.id.week);
      if (weekText == null) {
        break missingId;
      }

      id = R.id.ym;
      TextView yearMonthText = rootView.findViewById(R.id.ym);
      if (yearMonthText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root must be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new LayoutWidgetJianyue221Binding((RelativeLayout) rootView, dayText, settingsImage,
          lunarCalendarLayout, lunarCalendarText, someDayText, someWeekText, weekText,
          yearMonthText);
    }
    // Runs only after a break. The recorded id is turned into its full resource name, and the
    // thrown NullPointerException message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
