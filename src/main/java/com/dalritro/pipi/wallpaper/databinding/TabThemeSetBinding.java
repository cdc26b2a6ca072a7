/*
 * Binds tab_theme_set, a RelativeLayout root holding an inner RelativeLayout, a text view and a
 * line view kept as a plain View. inflate inflates the layout unattached, adds the root to parent
 * when asked, and calls bind. bind looks up the three children in order and builds the binding
 * only when all are found, otherwise throwing with the first missing id's name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class TabThemeSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTabItem;

  @NonNull
  public final TextView tvTabItem;

  /**
   * vLine is held as a plain View, so no cast is applied and any view type with that id is
   * accepted.
   */
  @NonNull
  public final View vLine;

  private TabThemeSetBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTabItem,
      @NonNull TextView tvTabItem, @NonNull View vLine) {
    this.rootView = rootView;
    this.rlTabItem = rlTabItem;
    this.tvTabItem = tvTabItem;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabThemeSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabThemeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root, and attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_theme_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabThemeSetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break carries the id of the first view that
    // was not found. With both the inner layout and vLine absent, only the inner layout's id is
    // named.
    missingId: {
      id = R.id.rlTabItem;
      RelativeLayout rlTabItem = (RelativeLayout) rootView.findViewById(id);
      if (rlTabItem == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTabItem;
      TextView tvTabItem = (TextView) rootView.findViewById(id);
      if (tvTabItem == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new TabThemeSetBinding((RelativeLayout) rootView, rlTabItem, tvTabItem, vLine);
    }
    // getResourceName gives the package:type/entry form of the failed id, which is appended to the
    // decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
