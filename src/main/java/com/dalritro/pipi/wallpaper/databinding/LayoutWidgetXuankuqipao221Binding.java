/*
 * Binds the eight child views of one widget layout to public final fields of a holder whose root
 * is a RelativeLayout. Both inflate overloads funnel into bind, which looks up each child by id in
 * a fixed order and builds the holder only when every lookup succeeds. Callers that already have
 * an inflated root can call bind directly. Because construction is all-or-nothing, a holder that
 * exists never has a null field, and a layout missing any view fails at bind time with its
 * resource name in the message.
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

public final class LayoutWidgetXuankuqipao221Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which satisfies the ViewBinding contract while keeping
   * the RelativeLayout type for callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final LinearLayout lunarCalendarLinearLayout;

  @NonNull
  public final TextView lunarCalendarMD;

  @NonNull
  public final TextView someDay;

  @NonNull
  public final TextView someWeek;

  @NonNull
  public final TextView week;

  @NonNull
  public final TextView ym;

  /**
   * Private so that bind is the only way to create a holder, which guarantees every argument has
   * already passed its null check.
   */
  private LayoutWidgetXuankuqipao221Binding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull ImageView imgSet, @NonNull LinearLayout lunarCalendarLinearLayout,
      @NonNull TextView lunarCalendarMD, @NonNull TextView someDay, @NonNull TextView someWeek,
      @NonNull TextView week, @NonNull TextView ym) {
    this.rootView = rootView;
    this.day = day;
    this.imgSet = imgSet;
    this.lunarCalendarLinearLayout = lunarCalendarLinearLayout;
    this.lunarCalendarMD = lunarCalendarMD;
    this.someDay = someDay;
    this.someWeek = someWeek;
    this.week = week;
    this.ym = ym;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXuankuqipao221Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container to generate layout params from, so its
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetXuankuqipao221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.layout_widget_xuankuqipao_22_1, parent, false);
    // Attaching is done by hand afterwards, so when attachToParent is true parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetXuankuqipao221Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // The labeled block exits at the first null lookup with id still holding that view's id. For
    // example, if day and imgSet resolve but lunarCalendarLinearLayout does not, control leaves
    // with id set to that layout's id, and the remaining five lookups never run.
    missingId: {
      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgSet;
      ImageView imgSet = rootView.findViewById(id);
      if (imgSet == null) {
        break missingId;
      }

      id = R.id.lunarCalendarLinearLayout;
      LinearLayout lunarCalendarLinearLayout = rootView.findViewById(id);
      if (lunarCalendarLinearLayout == null) {
        break missingId;
      }

      id = R.id.lunarCalendarMD;
      TextView lunarCalendarMD = rootView.findViewById(id);
      if (lunarCalendarMD == null) {
        break missingId;
      }

      id = R.id.someDay;
      TextView someDay = rootView.findViewById(id);
      if (someDay == null) {
        break missingId;
      }

      id = R.id.someWeek;
      TextView someWeek = rootView.findViewById(id);
      if (someWeek == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = rootView.findViewById(id);
      if (week == null) {
        break missingId;
      }

      id = R.id.ym;
      TextView ym = rootView.findViewById(id);
      if (ym == null) {
        break missingId;
      }

      // The cast assumes the root view is a RelativeLayout; a root of any other type throws
      // ClassCastException here, even though all eight children were found.
      return new LayoutWidgetXuankuqipao221Binding((RelativeLayout) rootView, day, imgSet,
          lunarCalendarLinearLayout, lunarCalendarMD, someDay, someWeek, week, ym);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a raw integer; it throws Resources.NotFoundException if the id maps to
    // no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent required view is reported as a NullPointerException whose text is the decoded
    // prefix followed by the resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
