/*
 * Binds an inflated widget layout that holds a background image, a border image, four photo slots
 * and a title, and gives typed access to each of them. Both inflate methods inflate the layout
 * without attaching it, add the root to the parent themselves if asked, and then pass the root to
 * bind. bind looks up each child by ID in a fixed order and builds the binding only when every
 * lookup succeeds. The first missing view stops the lookups and raises a NullPointerException that
 * names that view's resource.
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

import unnamed.StringDecoder;

public final class ViewWidgetVerticalPhotoAlbum441Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final TextView title;

  private ViewWidgetVerticalPhotoAlbum441Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView border, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.background = background;
    this.border = border;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetVerticalPhotoAlbum441Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetVerticalPhotoAlbum441Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflation is the same either way; the parent only supplies
    // layout params, and attaching happens below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_widget_vertical_photo_album_44_1,
        parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetVerticalPhotoAlbum441Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps out of this labelled block while id still holds the ID that failed.
    // Reaching the return means all seven views were found.
    missingId: {
      id = R.id.bg;
      ImageView background = (ImageView) rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.ivBorder;
      ImageView border = (ImageView) rootView.findViewById(id);
      if (border == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.ivImage1;
      ImageView image1 = (ImageView) rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.ivImage2;
      ImageView image2 = (ImageView) rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.ivImage3;
      ImageView image3 = (ImageView) rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.ivImage4;
      ImageView image4 = (ImageView) rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new ViewWidgetVerticalPhotoAlbum441Binding((ConstraintLayout) rootView, background,
          border, image1, image2, image3, image4, title);
    }
    // Turns the failed ID into its full resource name. For example, a missing border view reports
    // the name of ivBorder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
