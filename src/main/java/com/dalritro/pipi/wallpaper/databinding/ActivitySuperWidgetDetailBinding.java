/*
 * Binds the widget-detail screen's layout to typed fields, including a custom add button, a
 * checkbox, a nested loading-view binding and a container frame. inflate creates the tree and
 * forwards its root to bind. bind resolves each child by id in declaration order and builds the
 * binding only when every lookup succeeds. A missing id aborts with a NullPointerException
 * carrying that id's resource name. flRoot and the value returned by getRoot are the same
 * FrameLayout object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;

import unnamed.StringDecoder;

public final class ActivitySuperWidgetDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's AddWidgetButton, so the view found under this id must be that class or the
   * cast in bind throws.
   */
  @NonNull
  public final AddWidgetButton abApply;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final CheckBox cbWallpaper;

  /**
   * Not looked up by id. bind assigns the root view itself, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final ImageView ivClose;

  /**
   * A binding over the included loading layout rather than the raw view. Its children are reached
   * through it.
   */
  @NonNull
  public final LayoutProgressBar2Binding loadingView;

  @NonNull
  public final FrameLayout widgetContainer;

  private ActivitySuperWidgetDetailBinding(@NonNull FrameLayout rootView,
      @NonNull AddWidgetButton abApply, @NonNull ImageView bg, @NonNull CheckBox cbWallpaper,
      @NonNull FrameLayout flRoot, @NonNull ImageView ivClose,
      @NonNull LayoutProgressBar2Binding loadingView, @NonNull FrameLayout widgetContainer) {
    this.rootView = rootView;
    this.abApply = abApply;
    this.bg = bg;
    this.cbWallpaper = cbWallpaper;
    this.flRoot = flRoot;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperWidgetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperWidgetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_super_widget_detail, parent, false);
    // parent must be non-null when attachToParent is true. Inflation above never attaches, so this
    // is the only addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuperWidgetDetailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the exception after the block, with id left at the failed lookup's
    // value.
    missingId: {
      id = R.id.abApply;
      AddWidgetButton abApply = (AddWidgetButton) rootView.findViewById(id);
      if (abApply == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cbWallpaper;
      CheckBox cbWallpaper = (CheckBox) rootView.findViewById(id);
      if (cbWallpaper == null) {
        break missingId;
      }

      // The root doubles as flRoot. The root view is not a descendant of itself in this lookup
      // scheme, so it is taken directly instead of through findViewById.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Wraps the included loading layout's root in its own binding once its presence is
      // confirmed.
      LayoutProgressBar2Binding binding_loadingView = LayoutProgressBar2Binding.bind(loadingView);

      id = R.id.widgetContainer;
      FrameLayout widgetContainer = (FrameLayout) rootView.findViewById(id);
      if (widgetContainer == null) {
        break missingId;
      }

      // The root is cast again here. A non-FrameLayout root would already have failed at the
      // flRoot cast above.
      return new ActivitySuperWidgetDetailBinding((FrameLayout) rootView, abApply, bg, cbWallpaper,
          flRoot, ivClose, binding_loadingView, widgetContainer);
    }
    // Turns the numeric id of the first missing view into its resource name, so the exception
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
