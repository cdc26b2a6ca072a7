/*
 * Inflates the activity_decorate layout and holds its root and five child views in final fields,
 * so callers read views from fields instead of looking them up again. Both inflate overloads end
 * in bind. bind looks up each required child by id in a fixed order and builds the holder only
 * when all of them are found. The first missing id stops it with a NullPointerException whose
 * message ends with that id's resource name. getRoot returns the root ConstraintLayout for
 * attaching to a window or parent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityDecorateBinding implements ViewBinding {
  /**
   * This is the same ConstraintLayout object as containerLayout, because bind passes the cast root
   * for both constructor arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView homeListTopImage;

  @NonNull
  public final RecyclerView homeTabList;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * ever left null.
   */
  private ActivityDecorateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull ImageView closeImage,
      @NonNull ImageView homeListTopImage, @NonNull RecyclerView homeTabList,
      @NonNull ConstraintLayout containerLayout, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.closeImage = closeImage;
    this.homeListTopImage = homeListTopImage;
    this.homeTabList = homeTabList;
    this.containerLayout = containerLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Here the parent
    // only supplies layout params, and the addView below does the attaching. A true attachToParent
    // with a null parent makes that addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecorateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so a break out of this block leaves id naming the
    // view that was missing. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout titleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgHomeListTop;
      ImageView homeListTopImage = (ImageView) rootView.findViewById(id);
      if (homeListTopImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.listHomeTab;
      RecyclerView homeTabList = (RecyclerView) rootView.findViewById(id);
      if (homeTabList == null) {
        break missingId;
      }

      // The container is the root itself, cast directly instead of found by id. The layout's top
      // element must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = com.dream.tmbz.R.id.srlHomeTab;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityDecorateBinding(containerLayout, titleLayout, closeImage,
          homeListTopImage, homeTabList, containerLayout, refreshLayout);
    }
    // Reached only by a break. getResourceName turns the failing id into its package:type/entry
    // name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
