/*
 * Binds the layout_dialog_first_set_wallpaper_hint layout: a RelativeLayout root holding a
 * FrameLayout, a close ImageView, an inner RelativeLayout and two text views. inflate resolves the
 * layout and delegates to bind. bind fetches the five children in a fixed order and builds the
 * binding only when every one is present, so a created binding never holds a null view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDialogFirstSetWallpaperHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView sureText;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private LayoutDialogFirstSetWallpaperHintBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull ImageView closeImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextView firstText,
      @NonNull TextView sureText) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFirstSetWallpaperHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogFirstSetWallpaperHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attaching waits until the tree
    // is fully inflated, and bind still receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_dialog_first_set_wallpaper_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFirstSetWallpaperHintBinding bind(@NonNull View rootView) {
    // Look up each child view; break out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.flFirstSetWallPaperAd;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgFirstSetWallPaperClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // With the first three children present and tv1 absent, the block breaks with id equal to
      // tv1's id, and the message below carries its resource name.
      id = com.dream.tmbz.R.id.tv1;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvFirstSetWallPaperSure;
      TextView sureText = rootView.findViewById(id);
      if (sureText == null) {
        break missingId;
      }

      return new LayoutDialogFirstSetWallpaperHintBinding((RelativeLayout) rootView, adLayout,
          closeImage, contentLayout, firstText, sureText);
    }
    // getResourceName returns the full package:type/entry form, so the message shows which
    // package's id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
