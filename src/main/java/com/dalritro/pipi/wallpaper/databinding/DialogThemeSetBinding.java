/*
 * Holds typed references to the views of the theme-setting dialog: a close icon, four tip texts,
 * and three texts for setting the icon, the wallpaper and the widget. bind checks the eight
 * children in a fixed order and builds the binding only when all are found; otherwise it throws,
 * naming the first one missing. The inflate overloads only create the view tree and delegate to
 * bind.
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

public final class DialogThemeSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView tipText1;

  /**
   * The field suffixes follow the view ids tv11, tv21 and tv31, not a numbering of the fields.
   */
  @NonNull
  public final TextView tipText11;

  @NonNull
  public final TextView tipText21;

  @NonNull
  public final TextView tipText31;

  @NonNull
  public final TextView setIconText;

  @NonNull
  public final TextView setWallpaperText;

  @NonNull
  public final TextView setWidgetText;

  private DialogThemeSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView tipText1, @NonNull TextView tipText11,
      @NonNull TextView tipText21, @NonNull TextView tipText31, @NonNull TextView setIconText,
      @NonNull TextView setWallpaperText, @NonNull TextView setWidgetText) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.tipText1 = tipText1;
    this.tipText11 = tipText11;
    this.tipText21 = tipText21;
    this.tipText31 = tipText31;
    this.setIconText = setIconText;
    this.setWallpaperText = setWallpaperText;
    this.setWidgetText = setWidgetText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogThemeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is built detached and must be added
    // to a window or container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_theme_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Past each check a local is known to be non-null, so the constructor below never receives a
    // null view.
    missingId: {
      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tipText1 = rootView.findViewById(id);
      if (tipText1 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tipText11 = rootView.findViewById(id);
      if (tipText11 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tipText21 = rootView.findViewById(id);
      if (tipText21 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tipText31 = rootView.findViewById(id);
      if (tipText31 == null) {
        break missingId;
      }

      // If the layout lacks tvSetIcon, the five views found above are dropped and the exception
      // names tvSetIcon. In that case tvSetWallpaper and tvSetWidget are never looked up.
      id = R.id.tvSetIcon;
      TextView setIconText = rootView.findViewById(id);
      if (setIconText == null) {
        break missingId;
      }

      id = R.id.tvSetWallpaper;
      TextView setWallpaperText = rootView.findViewById(id);
      if (setWallpaperText == null) {
        break missingId;
      }

      id = R.id.tvSetWidget;
      TextView setWidgetText = rootView.findViewById(id);
      if (setWidgetText == null) {
        break missingId;
      }

      // The constructor is private, so this return is the only place an instance is created.
      return new DialogThemeSetBinding((ConstraintLayout) rootView, closeButton, tipText1,
          tipText11, tipText21, tipText31, setIconText, setWallpaperText, setWidgetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
