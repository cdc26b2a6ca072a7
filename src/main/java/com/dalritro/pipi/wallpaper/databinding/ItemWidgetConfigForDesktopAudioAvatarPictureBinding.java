/*
 * Exposes the FrameLayout root of the audio avatar picture item layout and nothing else, so
 * callers reach any inner view through getRoot. Inflation and binding take a single step with no
 * id lookups.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemWidgetConfigForDesktopAudioAvatarPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemWidgetConfigForDesktopAudioAvatarPictureBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarPictureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarPictureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take layout params from the container without being
    // added to it; addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.item_widget_config_for_desktop_audio_avatar_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetConfigForDesktopAudioAvatarPictureBinding bind(@NonNull View rootView) {
    // Only null is rejected here; any non-null view passes and is then cast.
    if (rootView == null) {
      throw new NullPointerException(StringDecoder.emptyString(""));
    }

    return new ItemWidgetConfigForDesktopAudioAvatarPictureBinding((FrameLayout) rootView);
  }
}
