/*
 * Binds the floating island layout, which needs one child view, islandType, besides its
 * ConstraintLayout root. inflate creates the tree without letting the inflater attach it and
 * passes the root to bind. bind looks up the child and either returns the holder or throws a
 * NullPointerException naming the missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDesktopIslandForFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout islandType;

  private LayoutDesktopIslandForFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout islandType) {
    this.rootView = rootView;
    this.islandType = islandType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so a null parent is allowed only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.layout_desktop_island_for_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.islandType;
      ConstraintLayout islandType = rootView.findViewById(id);
      if (islandType == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type fails the cast.
      return new LayoutDesktopIslandForFloatBinding((ConstraintLayout) rootView, islandType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
