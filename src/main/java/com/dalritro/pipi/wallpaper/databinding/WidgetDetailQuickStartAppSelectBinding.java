/*
 * Gives typed, final references to the app icon, app name label, name label and arrow icon in the
 * quick-start app selection layout. The inflate overloads build the tree and pass its root to
 * bind. bind looks up ivAppIcon, rightArrow, texName and tvAppName in that order and builds the
 * instance through the private constructor only when all four exist, throwing at the first one
 * missing.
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
 * WidgetDetailQuickStartAppSelectBinding is the ViewBinding for widget_detail_quick_start_app_select.xml.
 * This class binds views in widget_detail_quick_start_app_select layout using ViewBinding library.
 */
public final class WidgetDetailQuickStartAppSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from ivAppIcon; appNameText likewise comes from tvAppName, and textName from texName.
   */
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appNameText;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView textName;

  /**
   * Parameter order matches the lookup order in bind rather than the field order, so rightArrow
   * comes before textName and appNameText is last.
   */
  private WidgetDetailQuickStartAppSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull ImageView rightArrow, @NonNull TextView textName,
      @NonNull TextView appNameText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.rightArrow = rightArrow;
    this.textName = textName;
    this.appNameText = appNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailQuickStartAppSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailQuickStartAppSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout parameters. addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_detail_quick_start_app_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailQuickStartAppSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAppIcon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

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

      id = R.id.tvAppName;
      TextView appNameText = rootView.findViewById(id);
      if (appNameText == null) {
        break missingId;
      }

      return new WidgetDetailQuickStartAppSelectBinding((ConstraintLayout) rootView, appIcon,
          rightArrow, textName, appNameText);
    }
    // Example: the first three lookups succeed but tvAppName is absent, so id still equals
    // tvAppName and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
