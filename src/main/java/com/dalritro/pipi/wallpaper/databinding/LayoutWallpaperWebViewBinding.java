/*
 * Binds a layout that holds a WebView next to a no-network panel with an image and two text lines.
 * The inflate methods create the tree from layout_wallpaper_web_view and pass the root to bind.
 * bind finds the five child views by id in a fixed order and builds the binding only if all are
 * present; otherwise it throws a NullPointerException naming the first missing id. The binding
 * only holds these views and does not show or hide either part.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutWallpaperWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final ImageView imgNoNet;

  /**
   * The WebView instance from the inflated layout; the binding holds it as given and applies no
   * settings to it.
   */
  @NonNull
  public final WebView seahorseWebview;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  private LayoutWallpaperWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull ImageView imgNoNet,
      @NonNull WebView seahorseWebview, @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.imgNoNet = imgNoNet;
    this.seahorseWebview = seahorseWebview;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root rather than the parent; attaching,
    // when asked for, happens afterward and needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_wallpaper_web_view,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids used here come from two R classes, com.dream.tmbz.R and the wallpaper package's R,
      // and each must equal the id in the inflated layout for its lookup to succeed.
      id = R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = (ConstraintLayout) rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView imgNoNet = (ImageView) rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = R.id.seahorseWebview;
      WebView seahorseWebview = (WebView) rootView.findViewById(id);
      if (seahorseWebview == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView tvNoNet1 = (TextView) rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView tvNoNet2 = (TextView) rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      // Built only after all five lookups returned views; the cast fails with ClassCastException
      // if the bound root is not a ConstraintLayout.
      return new LayoutWallpaperWebViewBinding((ConstraintLayout) rootView, clNoNetRoot, imgNoNet,
          seahorseWebview, tvNoNet1, tvNoNet2);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into the name placed at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
