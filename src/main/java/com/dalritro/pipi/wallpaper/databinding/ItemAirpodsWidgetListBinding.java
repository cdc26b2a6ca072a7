/*
 * Binds a widget list item with a framed cover image and a name label, rooted at a
 * ConstraintLayout. inflate builds the item without attaching it, optionally adds it to the
 * parent, then calls bind. bind checks the frame, image and name ids in that order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemAirpodsWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout coverFrame;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  private ItemAirpodsWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout coverFrame, @NonNull ImageView coverImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.coverFrame = coverFrame;
    this.coverImage = coverImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirpodsWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirpodsWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_airpods_widget_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirpodsWidgetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The frame id comes from this package's R class, while the image and name ids below come
      // from com.dream.tmbz.R; all three must resolve inside this layout.
      id = R.id.cdCover;
      FrameLayout coverFrame = rootView.findViewById(R.id.cdCover);
      if (coverFrame == null) {
        break missingId;
      }

      // id is updated before each lookup so that the error after the block names this view if it
      // is absent.
      id = com.dream.tmbz.R.id.imgCover;
      ImageView coverImage = rootView.findViewById(com.dream.tmbz.R.id.imgCover);
      if (coverImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvName;
      TextView nameText = rootView.findViewById(com.dream.tmbz.R.id.tvName);
      if (nameText == null) {
        break missingId;
      }

      return new ItemAirpodsWidgetListBinding((ConstraintLayout) rootView, coverFrame, coverImage,
          nameText);
    }
    // For example, if only the name view is absent, id still holds the tvName value, and its full
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
