/*
 * Binds a mode option item that shows one description text under a ConstraintLayout root. Both
 * inflate overloads end in bind, which looks up the text view and throws a NullPointerException
 * carrying the id's resource name if the item lacks it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemAutoChangeModeForMultiWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descText;

  private ItemAutoChangeModeForMultiWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descText) {
    this.rootView = rootView;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoChangeModeForMultiWallpaperBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and false, so the item gets no layout parameters from
    // a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoChangeModeForMultiWallpaperBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is taken from the app's own R class, unlike the text id used in bind.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.item_auto_change_mode_for_multi_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoChangeModeForMultiWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDes;
      TextView descText = rootView.findViewById(R.id.tvDes);
      if (descText == null) {
        break missingId;
      }

      // The cast expects the item root to be a ConstraintLayout.
      return new ItemAutoChangeModeForMultiWallpaperBinding((ConstraintLayout) rootView, descText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
