/*
 * Gives typed access to the widget_detail_config_cur_app layout: an icon ImageView, an arrow
 * ImageView and two TextViews under a ConstraintLayout root. The inflate overloads inflate the
 * view and pass it to bind. bind looks up the four children in the order ivIcon, rightArrow,
 * texName, tvName and builds the binding only when all are found. The lookup ids come from two R
 * classes: ivIcon and tvName from the imported com.dream.tmbz.R, and rightArrow and texName from
 * com.dalritro.pipi.wallpaper.R.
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

public final class WidgetDetailConfigCurAppBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView texName;

  @NonNull
  public final TextView tvName;

  private WidgetDetailConfigCurAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ImageView rightArrow, @NonNull TextView texName,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rightArrow = rightArrow;
    this.texName = texName;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailConfigCurAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there are no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailConfigCurAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is referenced through the fully qualified wallpaper R, because the imported R is
    // com.dream.tmbz.R. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_config_cur_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailConfigCurAppBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // If several views are absent, only the first in lookup order is reported; for example,
    // missing texName and tvName reports texName.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // rightArrow and texName use fully qualified wallpaper R ids, while ivIcon and tvName use
      // the imported R.
      id = com.dalritro.pipi.wallpaper.R.id.rightArrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.texName;
      TextView texName = rootView.findViewById(id);
      if (texName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All four lookups succeeded; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new WidgetDetailConfigCurAppBinding((ConstraintLayout) rootView, ivIcon, rightArrow,
          texName, tvName);
    }
    // Converts the id left by the failing lookup into its package:type/name form, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
