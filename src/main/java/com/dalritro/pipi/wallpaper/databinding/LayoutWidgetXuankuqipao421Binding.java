/*
 * Binds a RelativeLayout-rooted widget layout with four children to a holder of final fields. The
 * inflate overloads create the view tree and hand its root to bind, which resolves the children in
 * declaration order and constructs the holder only when all four exist. A missing child stops the
 * lookup at once and raises an exception naming that child.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetXuankuqipao421Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tv2;

  /**
   * Reached only from bind, after each child has been checked, so no field of a built holder is
   * null.
   */
  private LayoutWidgetXuankuqipao421Binding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull ImageView imgSet, @NonNull TextView text, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.day = day;
    this.imgSet = imgSet;
    this.text = text;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetXuankuqipao421Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetXuankuqipao421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself; parent only contributes
    // layout params, and manual addView below handles attaching.
    View root = inflater.inflate(R.layout.layout_widget_xuankuqipao_42_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetXuankuqipao421Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // With day found but imgSet missing, the block breaks while id holds imgSet's id, so the
    // message names imgSet and text and tv2 are never looked up.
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

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a RelativeLayout.
      return new LayoutWidgetXuankuqipao421Binding((RelativeLayout) rootView, day, imgSet, text,
          tv2);
    }
    // The name has the package:type/entry form and is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
