/*
 * Binds the wooden fish text-once layout: a root FrameLayout with a single TextView looked up by
 * id. inflate builds the view and calls bind, which returns a holder with both references set or
 * throws a NullPointerException naming the missing id.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetWoodenFish22TextOnceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvWoodenFishText;

  private LayoutWidgetWoodenFish22TextOnceBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvWoodenFishText) {
    this.rootView = rootView;
    this.tvWoodenFishText = tvWoodenFishText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetWoodenFish22TextOnceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetWoodenFish22TextOnceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_widget_wooden_fish_22_text_once, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetWoodenFish22TextOnceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has a single lookup. On a null result the break leaves id as
    // R.id.tvWoodenFishText for the message built after the block.
    missingId: {
      id = R.id.tvWoodenFishText;
      TextView tvWoodenFishText = rootView.findViewById(R.id.tvWoodenFishText);
      if (tvWoodenFishText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of another type throws ClassCastException
      // even when the TextView is found.
      return new LayoutWidgetWoodenFish22TextOnceBinding((FrameLayout) rootView, tvWoodenFishText);
    }
    // Example: with no tvWoodenFishText in the tree, getResourceName returns its package:type/name
    // form, which is appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
