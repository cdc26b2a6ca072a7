/*
 * Binds the layout_desktop_island_widget_list_wx layout to typed fields. Either inflate overload
 * produces the root view and hands it to bind. bind finds the detail text, the title text and the
 * circular icon by id and passes them, with the root, to the private constructor. A binding is
 * built only when all three children are present; otherwise bind throws. The fields are final, so
 * a binding keeps pointing at the views it found when it was created.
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

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class LayoutDesktopIslandWidgetListWxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircleImageView wxIconImage;

  private LayoutDesktopIslandWidgetListWxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailText, @NonNull TextView titleText,
      @NonNull CircleImageView wxIconImage) {
    this.rootView = rootView;
    this.detailText = detailText;
    this.titleText = titleText;
    this.wxIconImage = wxIconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandWidgetListWxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandWidgetListWxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root from the
    // parent without attaching it. The root itself, not the parent, then goes to bind, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_desktop_island_widget_list_wx, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandWidgetListWxBinding bind(@NonNull View rootView) {
    // Look up each child view; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.detail;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = dev.utils.R.id.title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wxIcon;
      CircleImageView wxIconImage = rootView.findViewById(id);
      if (wxIconImage == null) {
        break missingId;
      }

      return new LayoutDesktopIslandWidgetListWxBinding((ConstraintLayout) rootView, detailText,
          titleText, wxIconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
