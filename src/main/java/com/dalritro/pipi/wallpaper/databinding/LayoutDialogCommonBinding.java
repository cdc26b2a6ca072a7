/*
 * Holds typed references into the layout_dialog_common layout: a FrameLayout root with title,
 * content, left and right text views, plus two plain views with ids vContentSpace and viewBtLine.
 * inflate and bind work as a chain. inflate produces the root, and bind resolves six ids in order
 * and calls the private constructor. A missing id aborts with a NullPointerException that names
 * it. The structure matches LayoutDialogAgreeBinding, with one extra view.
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

public final class LayoutDialogCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btLine is declared first, but it is the constructor's last parameter and the last id that bind
   * looks up.
   */
  @NonNull
  public final View btLine;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View contentSpace;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameters are positional and four of them share the type TextView. Swapping two text
   * arguments would still compile but would bind each field to the wrong view.
   */
  private LayoutDialogCommonBinding(@NonNull FrameLayout rootView, @NonNull TextView contentText,
      @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView titleText,
      @NonNull View contentSpace, @NonNull View btLine) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.titleText = titleText;
    this.contentSpace = contentSpace;
    this.btLine = btLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_dialog_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogCommonBinding bind(@NonNull View rootView) {
    // Look up each child view; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.vContentSpace;
      View contentSpace = rootView.findViewById(id);
      if (contentSpace == null) {
        break missingId;
      }

      // This lookup is checked last: if only viewBtLine is missing, the five earlier lookups
      // succeed and id holds viewBtLine's id when the block breaks.
      id = com.dalritro.pipi.wallpaper.R.id.viewBtLine;
      View btLine = rootView.findViewById(id);
      if (btLine == null) {
        break missingId;
      }

      return new LayoutDialogCommonBinding((FrameLayout) rootView, contentText, leftText, rightText,
          titleText, contentSpace, btLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
