/*
 * Binds the worker-calendar widget layout, exposing its root ConstraintLayout both as the root and
 * as container, along with a background image and a title text. inflate inflates the layout
 * detached, attaches it by hand if asked, and then calls bind. bind checks the two child IDs in
 * order and throws a NullPointerException that names the first missing view.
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

/**
 * A view binding class for the layout {@code view_widget_worker_calendar_22.xml}.
 *
 * <p>The instances of this class provide access to a {@link android.view.View view} object using
 * their {@link #getRoot()} method. Also, they contain references to each of the views having an ID
 * in the corresponding layout file.
 */
public final class ViewWidgetWorkerCalendar22Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView title;

  private ViewWidgetWorkerCalendar22Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView background, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.background = background;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetWorkerCalendar22Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetWorkerCalendar22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflation detached; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.view_widget_worker_calendar_22, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetWorkerCalendar22Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container needs no lookup, so it can never be the reported missing view. A root that is
      // not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ivViewBg;
      ImageView background = (ImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewWidgetWorkerCalendar22Binding((ConstraintLayout) rootView, container,
          background, title);
    }
    // id still holds whichever of the two lookups failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
