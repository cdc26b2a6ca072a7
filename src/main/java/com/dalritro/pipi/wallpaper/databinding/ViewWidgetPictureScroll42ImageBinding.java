/*
 * Wraps an inflated layout whose root is a LinearLayout holding ten ImageViews, and exposes each
 * one as a non-null field. The two inflate overloads build the view tree from the layout resource
 * and pass it to bind. bind looks up every required id in turn and either constructs the binding
 * or throws a NullPointerException naming the first id it could not find. The constructor is
 * private, so instances come only from bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 对应layout layout\view_widget_picture_scroll_42_image.xml
 */
public final class ViewWidgetPictureScroll42ImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image10;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView image7;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  /**
   * Parameters are positional, not matched by name: the second one is stored in image10, and view3
   * through view10 go to image2 through image9. bind must therefore pass the views in exactly this
   * order.
   */
  private ViewWidgetPictureScroll42ImageBinding(@NonNull LinearLayout layout,
      @NonNull ImageView view1, @NonNull ImageView view2, @NonNull ImageView view3,
      @NonNull ImageView view4, @NonNull ImageView view5, @NonNull ImageView view6,
      @NonNull ImageView view7, @NonNull ImageView view8, @NonNull ImageView view9,
      @NonNull ImageView view10) {
    this.rootLayout = layout;
    this.image1 = view1;
    this.image10 = view2;
    this.image2 = view3;
    this.image3 = view4;
    this.image4 = view5;
    this.image5 = view6;
    this.image6 = view7;
    this.image7 = view8;
    this.image8 = view9;
    this.image9 = view10;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewWidgetPictureScroll42ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetPictureScroll42ImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching stays false here and is done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_widget_picture_scroll_42_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetPictureScroll42ImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before calling findViewById, so at a break id still holds the failing id.
    // For example, if ivImage3 is absent the block exits right after that lookup, ivImage4 through
    // ivImage9 are never searched, and the exception names ivImage3.
    missingId: {
      id = R.id.ivImage1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ivImage10;
      ImageView image10 = rootView.findViewById(id);
      if (image10 == null) {
        break missingId;
      }

      id = R.id.ivImage2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.ivImage3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.ivImage4;
      ImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.ivImage5;
      ImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.ivImage6;
      ImageView image6 = rootView.findViewById(id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.ivImage7;
      ImageView image7 = rootView.findViewById(id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.ivImage8;
      ImageView image8 = rootView.findViewById(id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.ivImage9;
      ImageView image9 = rootView.findViewById(id);
      if (image9 == null) {
        break missingId;
      }

      // This line is reached only when all ten lookups succeeded. The cast throws
      // ClassCastException if the root given to bind is not a LinearLayout.
      return new ViewWidgetPictureScroll42ImageBinding((LinearLayout) rootView, image1, image10,
          image2, image3, image4, image5, image6, image7, image8, image9);
    }
    // The numeric id is turned into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
        .concat(missingId));
  }
}
