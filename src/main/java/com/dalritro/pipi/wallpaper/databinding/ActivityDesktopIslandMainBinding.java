/*
 * Inflates the desktop island main layout and binds its ConstraintLayout root, six direct views
 * and four included sections, each section wrapped in its own nested binding. bind walks the ids
 * in a fixed order. For an include it first checks that the view exists, then hands it to that
 * section's bind, so those fields hold nested bindings, not views. Any missing id stops the walk
 * and throws a NullPointerException whose message ends with that id's resource name. A returned
 * instance therefore has every field set.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;

import unnamed.StringDecoder;

public final class ActivityDesktopIslandMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AddWidgetButton and found under the id abIsland, so the view there must be that
   * class.
   */
  @NonNull
  public final AddWidgetButton islandAddWidgetButton;

  /**
   * Nested binding built from the view with id functionLayout, after that view passed its null
   * check.
   */
  @NonNull
  public final LayoutDesktopIslandMainFunctionManageBinding functionManageBinding;

  @NonNull
  public final TextView goRepairText;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final ImageView closeImage;

  /**
   * Nested binding built from the view with id islandPreview.
   */
  @NonNull
  public final LayoutDesktopIslandBinding islandPreviewBinding;

  @NonNull
  public final ConstraintLayout label2Layout;

  /**
   * Nested binding built from the view with id locationLayout.
   */
  @NonNull
  public final LayoutDesktopIslandMainLocationBinding locationBinding;

  /**
   * Nested binding built from the view with id petLayout.
   */
  @NonNull
  public final LayoutDesktopIslandMainPetBinding petBinding;

  @NonNull
  public final TextView closeIslandText;

  /**
   * Parameters repeat types, with two TextViews and two ConstraintLayouts besides the root, so
   * their order must match the call at the end of bind or views land in the wrong fields.
   */
  private ActivityDesktopIslandMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddWidgetButton islandAddWidgetButton,
      @NonNull LayoutDesktopIslandMainFunctionManageBinding functionManageBinding,
      @NonNull TextView goRepairText, @NonNull ConstraintLayout headLayout,
      @NonNull ImageView closeImage, @NonNull LayoutDesktopIslandBinding islandPreviewBinding,
      @NonNull ConstraintLayout label2Layout,
      @NonNull LayoutDesktopIslandMainLocationBinding locationBinding,
      @NonNull LayoutDesktopIslandMainPetBinding petBinding, @NonNull TextView closeIslandText) {
    this.rootView = rootView;
    this.islandAddWidgetButton = islandAddWidgetButton;
    this.functionManageBinding = functionManageBinding;
    this.goRepairText = goRepairText;
    this.headLayout = headLayout;
    this.closeImage = closeImage;
    this.islandPreviewBinding = islandPreviewBinding;
    this.label2Layout = label2Layout;
    this.locationBinding = locationBinding;
    this.petBinding = petBinding;
    this.closeIslandText = closeIslandText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesktopIslandMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesktopIslandMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. A parent only provides layout params, and the addView
    // below attaches, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_desktop_island_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesktopIslandMainBinding bind(@NonNull View rootView) {
    int id;
    // For example, if abIsland and functionLayout are found but goRepair is absent, id holds
    // goRepair's id at the break. The functionManageBinding already built stays local and is
    // dropped, and the message names goRepair.
    missingId: {
      id = R.id.abIsland;
      AddWidgetButton islandAddWidgetButton = (AddWidgetButton) rootView.findViewById(id);
      if (islandAddWidgetButton == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.functionLayout;
      // The include's root is fetched as a plain View. The section's binding class handles its
      // type.
      View functionLayout = rootView.findViewById(id);
      if (functionLayout == null) {
        break missingId;
      }
      // Built right away, before the remaining lookups, so this nested bind runs even when a later
      // id turns out to be missing.
      LayoutDesktopIslandMainFunctionManageBinding functionManageBinding = LayoutDesktopIslandMainFunctionManageBinding.bind(functionLayout);

      id = R.id.goRepair;
      TextView goRepairText = (TextView) rootView.findViewById(id);
      if (goRepairText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.head;
      ConstraintLayout headLayout = (ConstraintLayout) rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.islandPreview;
      View islandPreview = rootView.findViewById(id);
      if (islandPreview == null) {
        break missingId;
      }
      // Same pattern as functionLayout: a null check on the include root, then the nested bind on
      // that view.
      LayoutDesktopIslandBinding islandPreviewBinding = LayoutDesktopIslandBinding.bind(islandPreview);

      id = com.dalritro.pipi.wallpaper.R.id.label_2;
      ConstraintLayout label2Layout = (ConstraintLayout) rootView.findViewById(id);
      if (label2Layout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.locationLayout;
      View locationLayout = rootView.findViewById(id);
      if (locationLayout == null) {
        break missingId;
      }
      LayoutDesktopIslandMainLocationBinding locationBinding = LayoutDesktopIslandMainLocationBinding.bind(locationLayout);

      // The petLayout include follows the same check-then-bind pattern as the other three
      // sections.
      id = R.id.petLayout;
      View petLayout = rootView.findViewById(id);
      if (petLayout == null) {
        break missingId;
      }
      LayoutDesktopIslandMainPetBinding petBinding = LayoutDesktopIslandMainPetBinding.bind(petLayout);

      id = R.id.tvCloseIsland;
      TextView closeIslandText = (TextView) rootView.findViewById(id);
      if (closeIslandText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup and nested bind has
      // succeeded. A different root type fails here with ClassCastException.
      return new ActivityDesktopIslandMainBinding((ConstraintLayout) rootView,
          islandAddWidgetButton, functionManageBinding, goRepairText, headLayout, closeImage,
          islandPreviewBinding, label2Layout, locationBinding, petBinding, closeIslandText);
    }
    // Reached only by a break. id is the last one tried, and getResourceName supplies the
    // package:type/entry text that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
