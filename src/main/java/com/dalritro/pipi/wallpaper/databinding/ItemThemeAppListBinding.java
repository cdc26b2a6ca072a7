/*
 * Binds an app-list row: an icon image and a name text inside a ConstraintLayout root. The inflate
 * overloads produce the row and defer to bind. bind checks the icon first and then the name, and
 * throws a NullPointerException carrying the resource name of whichever id was missing first. Once
 * built, the final fields keep pointing at the same views.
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

public final class ItemThemeAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final TextView tvName;

  private ItemThemeAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAppIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgAppIcon = imgAppIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeAppListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachment is a separate addView so that the returned
    // binding always wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_theme_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeAppListBinding bind(@NonNull View rootView) {
    int id;
    // Example: when imgAppIcon resolves but tvName does not, id was last set to the tvName id, so
    // the lookup below reports tvName.
    missingId: {
      id = R.id.imgAppIcon;
      ImageView imgAppIcon = rootView.findViewById(R.id.imgAppIcon);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(com.dream.tmbz.R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      return new ItemThemeAppListBinding((ConstraintLayout) rootView, imgAppIcon, tvName);
    }
    // getResourceName turns the numeric id into its package:type/name text so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
