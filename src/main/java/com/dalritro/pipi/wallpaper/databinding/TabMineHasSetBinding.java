/*
 * Binds tab_mine_has_set, whose RelativeLayout root holds two text views: a selection line and a
 * tab label. inflate inflates the layout unattached, adds the root to parent if asked, and then
 * bind looks up the line first and the label second. The binding is built only when both are
 * present.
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

public final class TabMineHasSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSelLine;

  @NonNull
  public final TextView tvTabItem;

  private TabMineHasSetBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSelLine,
      @NonNull TextView tvTabItem) {
    this.rootView = rootView;
    this.tvSelLine = tvSelLine;
    this.tvTabItem = tvTabItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMineHasSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMineHasSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind, and attachToParent true then
    // requires a non-null parent for the addView.
    View root = inflater.inflate(R.layout.tab_mine_has_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMineHasSetBinding bind(@NonNull View rootView) {
    int id;
    // If tvSelLine is missing, the block is left before the label is searched, so the exception
    // names the line's id even when the label is missing too.
    missingId: {
      id = R.id.tvSelLine;
      TextView tvSelLine = (TextView) rootView.findViewById(id);
      if (tvSelLine == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTabItem;
      TextView tvTabItem = (TextView) rootView.findViewById(id);
      if (tvTabItem == null) {
        break missingId;
      }

      return new TabMineHasSetBinding((RelativeLayout) rootView, tvSelLine, tvTabItem);
    }
    // The message is the decoded prefix followed by the package:type/entry name of whichever id
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
