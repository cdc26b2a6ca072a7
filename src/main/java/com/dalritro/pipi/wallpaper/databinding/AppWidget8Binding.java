/*
 * Binds the app_widget8 layout, whose RelativeLayout root holds three text views, into a holder
 * with one field per view. inflate hands the inflated root to bind. bind looks up each child in
 * turn and either builds the binding or throws a NullPointerException that names the first missing
 * id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class AppWidget8Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView appWidgetTextView;

  /**
   * Same object as rootLayout; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvDateView;

  @NonNull
  public final TextView tvDayView;

  private AppWidget8Binding(@NonNull RelativeLayout rootLayout, @NonNull TextView appWidgetTextView,
      @NonNull RelativeLayout rootView, @NonNull TextView tvDateView, @NonNull TextView tvDayView) {
    this.rootLayout = rootLayout;
    this.appWidgetTextView = appWidgetTextView;
    this.rootView = rootView;
    this.tvDateView = tvDateView;
    this.tvDayView = tvDayView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppWidget8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_widget8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidget8Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each lookup so that a break leaves it pointing at the view that
      // failed.
      id = R.id.appwidget_text;
      TextView appWidgetTextView = rootView.findViewById(R.id.appwidget_text);
      if (appWidgetTextView == null) {
        break missingId;
      }

      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // tvDate comes from com.dream.tmbz.R while appwidget_text and tvDay use the app's R.
      id = com.dream.tmbz.R.id.tvDate;
      TextView tvDateView = rootView.findViewById(com.dream.tmbz.R.id.tvDate);
      if (tvDateView == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDayView = rootView.findViewById(R.id.tvDay);
      if (tvDayView == null) {
        break missingId;
      }

      // Arguments must stay in constructor order; the three TextView parameters share a type, so
      // swapping two would still compile.
      return new AppWidget8Binding((RelativeLayout) rootView, appWidgetTextView, rootView_, tvDateView,
          tvDayView);
    }
    // Example: appwidget_text and tvDate found, tvDay missing, so id is tvDay and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
