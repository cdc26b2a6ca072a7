/*
 * Binds a small layout holding one status image and one battery text view. bind finds both by id
 * and throws on the first one absent, the inflate overloads inflate the layout and pass its root
 * to bind, and the references stay fixed once the instance exists.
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

public final class ViewWidgetStrangeFacePower221Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull public final ImageView ivStatus;

  @NonNull public final TextView tvBattery;

  private ViewWidgetStrangeFacePower221Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivStatus, @NonNull TextView tvBattery) {
    this.rootLayout = rootLayout;
    this.ivStatus = ivStatus;
    this.tvBattery = tvBattery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewWidgetStrangeFacePower221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetStrangeFacePower221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null for the
    // addView call below.
    View root = inflater.inflate(R.layout.view_widget_strange_face_power_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetStrangeFacePower221Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // On a break, id still holds the id of the lookup that failed, since each id is assigned just
    // before its search.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      // This id is resolved through a second R class, not the imported one.
      id = com.dream.tmbz.R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after both children are found.
      return new ViewWidgetStrangeFacePower221Binding((ConstraintLayout) rootView, ivStatus,
          tvBattery);
    }
    // For a missing tvBattery, id is that second class's tvBattery id and the name ends in
    // id/tvBattery, appended to the string StringDecoder.decode returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
