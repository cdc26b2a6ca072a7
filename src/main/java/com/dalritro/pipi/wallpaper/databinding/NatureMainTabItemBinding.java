/*
 * Binds the RelativeLayout-rooted main tab item, exposing its icon ImageView and its name
 * TextView. inflate creates the tree from the layout and hands it to bind. bind resolves the icon
 * first, then the name, and throws NullPointerException carrying the resource name of whichever
 * lookup returned null. The name view's id is read from com.dream.tmbz.R while the icon id and the
 * layout use com.dalritro.pipi.wallpaper.R, so the name lookup succeeds only if that id matches
 * the one in this layout.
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

public final class NatureMainTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mainIvItemIcon;

  @NonNull
  public final TextView mainTvItemName;

  private NatureMainTabItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mainIvItemIcon, @NonNull TextView mainTvItemName) {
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
  public static NatureMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nature_main_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureMainTabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_iv_item_icon;
      ImageView mainIvItemIcon = (ImageView) rootView.findViewById(id);
      if (mainIvItemIcon == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.main_tv_item_name;
      TextView mainTvItemName = (TextView) rootView.findViewById(id);
      if (mainTvItemName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException rather than taking
      // the NullPointerException path.
      return new NatureMainTabItemBinding((RelativeLayout) rootView, mainIvItemIcon,
          mainTvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
