/*
 * Gives typed, final references to the name label, interval label and arrow icon in the
 * picture-polling-interval layout. The inflate overloads build the tree and pass its root to bind.
 * bind looks up rightArrow, texName and tvInterval in that order and builds the instance through
 * the private constructor only when all three exist.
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
 * WidgetDetailPicturePollingIntervalBinding is the ViewBinding for widget_detail_picture_polling_interval.xml.
 * This class binds views in widget_detail_picture_polling_interval layout using ViewBinding library.
 */
public final class WidgetDetailPicturePollingIntervalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id tvInterval; textName comes from texName.
   */
  @NonNull
  public final TextView intervalText;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView textName;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order, so a call must
   * pass rightArrow, textName, then intervalText.
   */
  private WidgetDetailPicturePollingIntervalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightArrow, @NonNull TextView textName,
      @NonNull TextView intervalText) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.textName = textName;
    this.intervalText = intervalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailPicturePollingIntervalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating unattached and adding the root afterwards keeps the parent's layout parameters. A
   * null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static WidgetDetailPicturePollingIntervalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_detail_picture_polling_interval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailPicturePollingIntervalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rightArrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.texName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.tvInterval;
      TextView intervalText = rootView.findViewById(id);
      if (intervalText == null) {
        break missingId;
      }

      return new WidgetDetailPicturePollingIntervalBinding((ConstraintLayout) rootView, rightArrow,
          textName, intervalText);
    }
    // Example: rightArrow and texName are found but tvInterval is missing, which leaves id at
    // tvInterval, so the message names tvInterval.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
