/*
 * Gives typed access to the two views of layout layout_rv_code_227. Both inflate overloads end in
 * bind. bind finds the day text view and the imgSet image under the root, and it builds an
 * instance only when both are present. getRoot then returns the same view that bind received.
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

public final class LayoutRvCode227Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView imgSet;

  private LayoutRvCode227Binding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull ImageView imgSet) {
    this.rootView = rootView;
    this.day = day;
    this.imgSet = imgSet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRvCode227Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvCode227Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root rather than the parent, while the
    // parent still supplies its layout params; addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.layout_rv_code_227, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvCode227Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first view that was not
    // found.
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

      // The cast throws ClassCastException when the bound view is not a RelativeLayout.
      return new LayoutRvCode227Binding((RelativeLayout) rootView, day, imgSet);
    }
    // getResourceName turns the numeric id into its package:type/name form, which ends the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
