/*
 * Binds a layout whose root is a FrameLayout to four ImageViews: three numbered images and
 * ivBorder. inflate creates the tree from its layout resource and hands it to bind. bind resolves
 * image1, image2, image3 and ivBorder in that order and fails fast with a NullPointerException
 * naming the first one that is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * 对应layout layout\view_widget_picture_wall_1_42_1.xml
 */
public final class ViewWidgetPictureWall1421Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView ivBorder;

  private ViewWidgetPictureWall1421Binding(@NonNull FrameLayout layout,
      @NonNull ImageView view1, @NonNull ImageView view2, @NonNull ImageView view3,
      @NonNull ImageView view4) {
    this.rootLayout = layout;
    this.image1 = view1;
    this.image2 = view2;
    this.image3 = view3;
    this.ivBorder = view4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewWidgetPictureWall1421Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is not attached;
    // the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetPictureWall1421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_widget_picture_wall_1_42_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetPictureWall1421Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If image2 is missing, id still equals R.id.image2 at the break. image3 and ivBorder are
    // never looked up, and the thrown message names image2.
    missingId: {
      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.ivBorder;
      ImageView ivBorder = rootView.findViewById(id);
      if (ivBorder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ViewWidgetPictureWall1421Binding((FrameLayout) rootView, image1, image2, image3,
          ivBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
        .concat(missingId));
  }
}
