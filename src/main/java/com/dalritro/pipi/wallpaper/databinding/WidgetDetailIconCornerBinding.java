/*
 * Gives typed, final references to the three labels in the icon-corner layout, where the middle
 * label comes from tvCorner. The inflate overloads build the tree and pass the root to bind. bind
 * looks up tvAdd, tvCorner and tvSub in order and builds the instance through the private
 * constructor, throwing at the first view not found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

/**
 * WidgetDetailIconCornerBinding is the ViewBinding for widget_detail_icon_corner.xml.
 * This class binds views in widget_detail_icon_corner layout using ViewBinding library.
 */
public final class WidgetDetailIconCornerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  /**
   * Filled from the view with id tvCorner; addText and subText come from tvAdd and tvSub.
   */
  @NonNull
  public final TextView cornerText;

  @NonNull
  public final TextView subText;

  private WidgetDetailIconCornerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addText, @NonNull TextView cornerText, @NonNull TextView subText) {
    this.rootView = rootView;
    this.addText = addText;
    this.cornerText = cornerText;
    this.subText = subText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailIconCornerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. The root is added to parent by hand only when attachToParent is
   * true, which requires parent to be non-null.
   */
  @NonNull
  public static WidgetDetailIconCornerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_icon_corner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailIconCornerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break out of this block leaves the id of the missing view
    // for the message below.
    missingId: {
      id = R.id.tvAdd;
      TextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tvCorner;
      TextView cornerText = rootView.findViewById(id);
      if (cornerText == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView subText = rootView.findViewById(id);
      if (subText == null) {
        break missingId;
      }

      return new WidgetDetailIconCornerBinding((ConstraintLayout) rootView, addText, cornerText,
          subText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
