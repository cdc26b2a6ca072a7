/*
 * Gives typed access to the views of layout layout_rv_code_228. Both inflate overloads end in
 * bind. bind finds the day text view, the imgSet image, and the label1 and label2 text views (ids
 * label_1 and label_2) under the root. It builds an instance only when all four are present, and
 * getRoot returns that same root.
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

public final class LayoutRvCode228Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  private LayoutRvCode228Binding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull ImageView imgSet, @NonNull TextView label1, @NonNull TextView label2) {
    this.rootView = rootView;
    this.day = day;
    this.imgSet = imgSet;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRvCode228Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvCode228Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent, while the
    // parent still supplies its layout params; addView attaches the root only when the caller
    // asks.
    View root = inflater.inflate(R.layout.layout_rv_code_228, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvCode228Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the first view
    // that was not found; views after that one are not looked up.
    missingId: {
      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgSet;
      ImageView imgSet = rootView.findViewById(id);
      if (imgSet == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound view is not a RelativeLayout.
      return new LayoutRvCode228Binding((RelativeLayout) rootView, day, imgSet, label1, label2);
    }
    // getResourceName turns the numeric id into its package:type/name form, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
