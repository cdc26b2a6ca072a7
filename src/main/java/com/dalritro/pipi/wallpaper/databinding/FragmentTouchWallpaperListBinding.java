/*
 * Holds typed references to the views of the touch-wallpaper list layout, so a fragment can reach
 * them without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which end in bind, or pass an already inflated view straight to bind. bind looks up
 * each child by id and builds the immutable holder only when all six are found. The first absent
 * id ends the search with an exception naming that resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.StringDecoder;

public final class FragmentTouchWallpaperListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout noNetLayout;

  @NonNull
  public final ImageView noNetImage;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView noNetTitleText;

  @NonNull
  public final TextView noNetDescText;

  private FragmentTouchWallpaperListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noNetLayout, @NonNull ImageView noNetImage,
      @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView noNetTitleText, @NonNull TextView noNetDescText) {
    this.rootView = rootView;
    this.noNetLayout = noNetLayout;
    this.noNetImage = noNetImage;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.noNetTitleText = noNetTitleText;
    this.noNetDescText = noNetDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTouchWallpaperListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTouchWallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand afterwards keeps root as the layout's
    // own top view, which bind needs; a given parent still supplies the layout params.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_touch_wallpaper_list, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTouchWallpaperListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves this block, id holds the
    // first id that found no view.
    missingId: {
      id = R.id.clNoNetRoot;
      ConstraintLayout noNetLayout = (ConstraintLayout) rootView.findViewById(id);
      if (noNetLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView noNetImage = (ImageView) rootView.findViewById(id);
      if (noNetImage == null) {
        break missingId;
      }

      id = R.id.rcvList;
      RecyclerView recyclerList = (RecyclerView) rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.refreshView;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView noNetTitleText = (TextView) rootView.findViewById(id);
      if (noNetTitleText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView noNetDescText = (TextView) rootView.findViewById(id);
      if (noNetDescText == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException rather than the missing-view exception.
      return new FragmentTouchWallpaperListBinding((ConstraintLayout) rootView, noNetLayout,
          noNetImage, recyclerList, refreshLayout, noNetTitleText, noNetDescText);
    }
    // getResourceName turns the int id into its package:type/entry name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
