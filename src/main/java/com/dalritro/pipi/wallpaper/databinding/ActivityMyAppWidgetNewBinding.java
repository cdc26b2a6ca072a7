/*
 * Inflates a screen layout and binds five child views under a ConstraintLayout root: a close
 * image, a label layout, a ViewPager2, a MinAbleTabLayout and a guide text. inflate always
 * inflates without attaching, optionally adds the root to the parent, then calls bind. bind looks
 * the children up in a fixed order and builds the binding only when all five are found. Otherwise
 * it throws an exception carrying the resource name of the first id it could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class ActivityMyAppWidgetNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ConstraintLayout labelLayout;

  @NonNull
  public final ViewPager2 widgetPager;

  /**
   * Declared as MinAbleTabLayout, so the view found for this id must be of that type, or the cast
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final MinAbleTabLayout widgetTab;

  @NonNull
  public final TextView guideText;

  private ActivityMyAppWidgetNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout labelLayout,
      @NonNull ViewPager2 widgetPager, @NonNull MinAbleTabLayout widgetTab,
      @NonNull TextView guideText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.labelLayout = labelLayout;
    this.widgetPager = widgetPager;
    this.widgetTab = widgetTab;
    this.guideText = guideText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAppWidgetNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAppWidgetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout params of the root come from parent
    // while the root stays detached; it is only attached below when the caller asks.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_my_app_widget_new,
        parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAppWidgetNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block and skips the rest. id then holds the
    // first missing view, so the error names that view and not a later one.
    missingId: {
      id = R.id.close;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label1;
      ConstraintLayout labelLayout = (ConstraintLayout) rootView.findViewById(id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.myWidgetPager;
      ViewPager2 widgetPager = (ViewPager2) rootView.findViewById(id);
      if (widgetPager == null) {
        break missingId;
      }

      id = R.id.myWidgetTab;
      // The cast throws a ClassCastException, not this method's NullPointerException, if the view
      // exists but has some other type.
      MinAbleTabLayout widgetTab = (MinAbleTabLayout) rootView.findViewById(id);
      if (widgetTab == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView guideText = (TextView) rootView.findViewById(id);
      if (guideText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind also fails with a ClassCastException when
      // given a root of another type.
      return new ActivityMyAppWidgetNewBinding((ConstraintLayout) rootView, closeImage, labelLayout,
          widgetPager, widgetTab, guideText);
    }
    // The resource name of the failed id, for example "package:id/myWidgetTab", is appended to the
    // message, so a crash shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
