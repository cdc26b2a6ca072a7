/*
 * Wraps the item_tag_list_wallpaper layout, whose root is a single TextView. inflate builds that
 * view and passes it to bind. bind casts the root and stores it both as rootView and as tagText,
 * so the two fields always refer to the same object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemTagListWallpaperBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tagText;

  private ItemTagListWallpaperBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagListWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the TextView gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagListWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated TextView itself, not the parent, reaches bind. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tag_list_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagListWallpaperBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a NullPointerException before the cast below.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }

    // There is no child lookup: the root itself is the tag view. A root that is not a TextView
    // throws ClassCastException.
    TextView tagText = (TextView) rootView;

    return new ItemTagListWallpaperBinding((TextView) rootView, tagText);
  }
}
