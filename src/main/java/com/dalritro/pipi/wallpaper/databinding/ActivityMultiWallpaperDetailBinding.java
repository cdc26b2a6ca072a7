/*
 * Gives typed access to the three views of the activity_multi_wallpaper_detail layout: a back
 * image, an ExoPlayer StyledPlayerView and a text view. The inflate overloads build the tree and
 * pass its root to bind, which finds each view by id in turn and throws on the first one it cannot
 * find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import unnamed.StringDecoder;

public final class ActivityMultiWallpaperDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tvAdd;

  private ActivityMultiWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull StyledPlayerView playerView, @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.playerView = playerView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root comes back unattached; with attachToParent true the
    // parent must be non-null, because it is added to by hand below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_multi_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the failed lookup, which the lines after the block turn into
    // the error message.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.playerView;
      StyledPlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityMultiWallpaperDetailBinding((ConstraintLayout) rootView, imgBack,
          playerView, tvAdd);
    }
    // Maps the id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
