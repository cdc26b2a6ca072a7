/*
 * Binds the app_widget7 layout: a RelativeLayout root, a LinearLayout and four text views. inflate
 * creates the view tree without attaching it, attaches it to the parent only on request, and
 * passes the root to bind. bind resolves the children in order and either returns a complete
 * binding or throws a NullPointerException naming the first id it did not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

/**
 * No field is null in a constructed instance, since the constructor is reached only after every
 * lookup returned a view.
 */
public final class AppWidget7Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout ll1Layout;

  /**
   * Same object as rootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvAppWeightCalendarView;

  @NonNull
  public final TextView tvAppWeightDateView;

  @NonNull
  public final TextView tvAppWeightTimeView;

  @NonNull
  public final TextView tvAppWeightWeekView;

  private AppWidget7Binding(@NonNull RelativeLayout rootLayout, @NonNull LinearLayout ll1Layout,
      @NonNull RelativeLayout rootView, @NonNull TextView tvAppWeightCalendarView,
      @NonNull TextView tvAppWeightDateView, @NonNull TextView tvAppWeightTimeView,
      @NonNull TextView tvAppWeightWeekView) {
    this.rootLayout = rootLayout;
    this.ll1Layout = ll1Layout;
    this.rootView = rootView;
    this.tvAppWeightCalendarView = tvAppWeightCalendarView;
    this.tvAppWeightDateView = tvAppWeightDateView;
    this.tvAppWeightTimeView = tvAppWeightTimeView;
    this.tvAppWeightWeekView = tvAppWeightWeekView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppWidget7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the app's R in full because the imported R is com.dream.tmbz.R;
    // attachToRoot false makes inflate return the layout root that bind requires.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.app_widget7, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidget7Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ll1 uses the imported com.dream.tmbz.R; the four text ids below use the app's R by full
      // name.
      id = R.id.ll1;
      LinearLayout ll1Layout = rootView.findViewById(R.id.ll1);
      if (ll1Layout == null) {
        break missingId;
      }

      // Placed after the ll1 lookup, so a missing ll1 is reported before a wrong root type.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // Example: if tvAppWeightDate is absent, id ends as tvAppWeightDate, tvAppWeightTime and
      // tvAppWeightWeek are never looked up, and the throw names tvAppWeightDate.
      id = com.dalritro.pipi.wallpaper.R.id.tvAppWeightCalendar;
      TextView tvAppWeightCalendarView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvAppWeightCalendar);
      if (tvAppWeightCalendarView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvAppWeightDate;
      TextView tvAppWeightDateView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvAppWeightDate);
      if (tvAppWeightDateView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvAppWeightTime;
      TextView tvAppWeightTimeView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvAppWeightTime);
      if (tvAppWeightTimeView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvAppWeightWeek;
      TextView tvAppWeightWeekView = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvAppWeightWeek);
      if (tvAppWeightWeekView == null) {
        break missingId;
      }

      return new AppWidget7Binding((RelativeLayout) rootView, ll1Layout, rootView_,
          tvAppWeightCalendarView, tvAppWeightDateView, tvAppWeightTimeView, tvAppWeightWeekView);
    }
    // getResourceName gives the full package:type/entry form; the message is StringDecoder's
    // result followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
