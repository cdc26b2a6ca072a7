/*
 * Binds the island music layout, which holds a title TextView and a CircleImageView named wxIcon
 * under a ConstraintLayout root. bind finds both views, title first, and returns a holder of them,
 * or throws a NullPointerException naming the first missing id. inflate creates the tree and
 * delegates to bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

import dev.utils.R;

import unnamed.StringDecoder;

public final class LayoutDesktopIslandMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Typed as CircleImageView from the circleimageview library, so the layout must use that view
   * class for this id.
   */
  @NonNull
  public final CircleImageView wxIcon;

  private LayoutDesktopIslandMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull CircleImageView wxIcon) {
    this.rootView = rootView;
    this.title = title;
    this.wxIcon = wxIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; addView below needs it to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_desktop_island_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandMusicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.wxIcon;
      CircleImageView wxIcon = rootView.findViewById(id);
      if (wxIcon == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout for the cast.
      return new LayoutDesktopIslandMusicBinding((ConstraintLayout) rootView, title, wxIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the missing view's resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
