/*
 * Binds a layout with a background image and a title text view. bind finds both by id in order and
 * throws on the first missing one, naming it; each inflate overload inflates the layout and defers
 * to bind, and the two child references plus the root are fixed once set.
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

import unnamed.StringDecoder;

public final class ViewWidgetStudentCalendar22Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull public final ImageView ivViewBg;

  @NonNull public final TextView tvTitle;

  private ViewWidgetStudentCalendar22Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivViewBg, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivViewBg = ivViewBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewWidgetStudentCalendar22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetStudentCalendar22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; attaching, if requested, happens through addView and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_widget_student_calendar_22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetStudentCalendar22Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Each lookup sets id first, so a break leaves the failing id in place for the message after
    // the block.
    missingId: {
      id = R.id.ivViewBg;
      ImageView ivViewBg = rootView.findViewById(id);
      if (ivViewBg == null) {
        break missingId;
      }

      // The title id comes from a second R class rather than the imported one.
      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a ConstraintLayout root, checked after both
      // lookups succeed.
      return new ViewWidgetStudentCalendar22Binding((ConstraintLayout) rootView, ivViewBg, tvTitle);
    }
    // If ivViewBg is missing, the loop never reaches tvTitle, so the name reported ends in
    // id/ivViewBg even if tvTitle is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
