/*
 * Binds a RelativeLayout-rooted header layout whose single required child is a RoundImageView.
 * inflate creates the tree, and bind checks the child before building the holder. If the child is
 * missing, an exception naming it is thrown.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.talratra.guang.pack.view.RoundImageView;

import unnamed.StringDecoder;

public final class NatureHeaderHomeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView imgHeader;

  private NatureHeaderHomeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView imgHeader) {
    this.rootView = rootView;
    this.imgHeader = imgHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NatureHeaderHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureHeaderHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, is returned to bind; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.nature_header_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureHeaderHomeListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // With only one lookup, any failure here always reports the imgHeader id.
    missingId: {
      id = R.id.imgHeader;
      RoundImageView imgHeader = rootView.findViewById(id);
      if (imgHeader == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new NatureHeaderHomeListBinding((RelativeLayout) rootView, imgHeader);
    }
    // The numeric id is converted to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
