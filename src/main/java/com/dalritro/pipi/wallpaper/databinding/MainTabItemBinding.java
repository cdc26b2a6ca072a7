/*
 * Binds a tab-item layout of one image and one text child under a RelativeLayout root. inflate
 * creates the view tree and passes it to bind, which requires both children before building the
 * holder. If either child is absent, the exception names that child.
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

public final class MainTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mainIvItemIcon;

  @NonNull
  public final TextView mainTvItemName;

  private MainTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mainIvItemIcon,
      @NonNull TextView mainTvItemName) {
    this.rootView = rootView;
    this.mainIvItemIcon = mainIvItemIcon;
    this.mainTvItemName = mainTvItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind receives the layout's own root; attaching happens
    // only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.main_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // The icon is checked first, so when both children are missing the reported name is the icon's
    // id.
    missingId: {
      id = R.id.main_iv_item_icon;
      ImageView mainIvItemIcon = rootView.findViewById(id);
      if (mainIvItemIcon == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.main_tv_item_name;
      TextView mainTvItemName = rootView.findViewById(id);
      if (mainTvItemName == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the bound root has a different
      // type.
      return new MainTabItemBinding((RelativeLayout) rootView, mainIvItemIcon, mainTvItemName);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
