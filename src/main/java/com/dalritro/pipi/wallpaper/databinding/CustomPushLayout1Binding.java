/*
 * Binds custom_push_layout_1, whose RelativeLayout root holds a text view, two images and two more
 * text views, all found by id. bind looks each one up in turn, stops at the first that is missing
 * and throws with that id's resource name; otherwise it builds the binding with every view set.
 * The inflate overloads only create the root view and hand it to bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class CustomPushLayout1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView copywritingContent;

  @NonNull
  public final ImageView copywritingImage;

  @NonNull
  public final ImageView layoutBackground;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  private CustomPushLayout1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView copywritingContent, @NonNull ImageView copywritingImage,
      @NonNull ImageView layoutBackground, @NonNull RelativeLayout layout,
      @NonNull TextView moreText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.copywritingContent = copywritingContent;
    this.copywritingImage = copywritingImage;
    this.layoutBackground = layoutBackground;
    this.layout = layout;
    this.moreText = moreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPushLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPushLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; adding to it happens below, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_push_layout_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPushLayout1Binding bind(@NonNull View rootView) {
    // Tracks the id being checked so the code after the labeled block can name it. If tvMore is
    // missing, the three earlier lookups pass, id equals R.id.tvMore when the break happens, and
    // the message ends with that name.
    int id;
    missingId: {
      id = R.id.copywritingContent;
      TextView copywritingContent = rootView.findViewById(id);
      if (copywritingContent == null) {
        break missingId;
      }

      id = R.id.copywritingImage;
      ImageView copywritingImage = rootView.findViewById(id);
      if (copywritingImage == null) {
        break missingId;
      }

      id = R.id.layoutBackground;
      ImageView layoutBackground = rootView.findViewById(id);
      if (layoutBackground == null) {
        break missingId;
      }

      // The root is reused as layout without a lookup, so it can never be the reported missing id;
      // a root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = com.dream.tmbz.R.id.tvMore;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new CustomPushLayout1Binding((RelativeLayout) rootView, copywritingContent,
          copywritingImage, layoutBackground, layout, moreText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
