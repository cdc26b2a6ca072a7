/*
 * Binds the calendar preview layout, whose root is a RelativeLayout, to a typed holder. inflate
 * builds the view from the layout resource and hands its root to bind, which wraps it. The root is
 * the only view bound, so contentLayout and the private rootView hold the same object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetStudentCalendar42PreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  private LayoutWidgetStudentCalendar42PreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetStudentCalendar42PreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetStudentCalendar42PreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from parent
    // without adding the view. Attaching is then done below, so bind sees the same root either
    // way.
    View root = inflater.inflate(R.layout.layout_widget_student_calendar_42_preview, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetStudentCalendar42PreviewBinding bind(@NonNull View rootView) {
    // A null root throws with the decoded message. A root that is not a RelativeLayout instead
    // fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // There is no child lookup here: the root itself serves as contentLayout.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    return new LayoutWidgetStudentCalendar42PreviewBinding((RelativeLayout) rootView,
        contentLayout);
  }
}
