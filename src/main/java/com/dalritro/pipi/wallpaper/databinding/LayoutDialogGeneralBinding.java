/*
 * Binds the four text views of the general dialog layout, which has a FrameLayout root, to final
 * fields. inflate builds the view tree and hands it to bind. bind checks each id in turn, fails on
 * the first view not found under the root, and otherwise returns a binding holding all four.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutDialogGeneralBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvGeneralContent;

  @NonNull
  public final TextView tvGeneralTitle;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private LayoutDialogGeneralBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvGeneralContent, @NonNull TextView tvGeneralTitle,
      @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.tvGeneralContent = tvGeneralContent;
    this.tvGeneralTitle = tvGeneralTitle;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; a true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_dialog_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogGeneralBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every findViewById, so a break reports the first missing view in the
    // order content, title, left, right. If the title is absent, the exception names it even when
    // left and right are also absent.
    missingId: {
      id = R.id.tvGeneralContent;
      TextView tvGeneralContent = (TextView) rootView.findViewById(id);
      if (tvGeneralContent == null) {
        break missingId;
      }

      id = R.id.tvGeneralTitle;
      TextView tvGeneralTitle = (TextView) rootView.findViewById(id);
      if (tvGeneralTitle == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView tvLeft = (TextView) rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutDialogGeneralBinding((FrameLayout) rootView, tvGeneralContent, tvGeneralTitle,
          tvLeft, tvRight);
    }
    // The exception message ends with the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
