/*
 * Maps the dialog_super_widget_set layout onto final fields: a close image and five text views,
 * two of them for setting a wallpaper and a widget. The inflate overloads create the layout and
 * pass its root to bind. bind verifies each child in turn and constructs the holder, or throws
 * NullPointerException naming the first missing id.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogSuperWidgetSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tvSetWallpaper;

  @NonNull
  public final TextView tvSetWidget;

  @NonNull
  public final TextView tvTitle;

  private DialogSuperWidgetSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView tv11, @NonNull TextView tv21,
      @NonNull TextView tvSetWallpaper, @NonNull TextView tvSetWidget, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tv11 = tv11;
    this.tv21 = tv21;
    this.tvSetWallpaper = tvSetWallpaper;
    this.tvSetWidget = tvSetWidget;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperWidgetSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperWidgetSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches because attachToRoot is false. When attachToParent is true the view
    // is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_super_widget_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperWidgetSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // All six lookups share this block; the first null breaks to the throw with id identifying
    // that view.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tvSetWallpaper;
      TextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      id = R.id.tvSetWidget;
      TextView tvSetWidget = rootView.findViewById(id);
      if (tvSetWidget == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout; a different root type
      // throws ClassCastException.
      return new DialogSuperWidgetSetBinding((ConstraintLayout) rootView, ivClose, tv11, tv21,
          tvSetWallpaper, tvSetWidget, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's resource name, such as id/tvSetWidget.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
