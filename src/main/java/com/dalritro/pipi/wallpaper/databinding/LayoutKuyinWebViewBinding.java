/*
 * Binds a screen that holds a WebView alongside a no-network section made of a container, an image
 * and a hint text. inflate loads layout_kuyin_web_view and passes the root to bind. bind resolves
 * the four children in a fixed order and either returns a fully populated binding or throws a
 * NullPointerException naming the first missing id.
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

public final class LayoutKuyinWebViewBinding implements ViewBinding {
  /**
   * The root is the whole inflated layout and is distinct from noNetRoot, which is a child found
   * by id.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout noNetRoot;

  @NonNull
  public final ImageView noNetImage;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView noNetHintText;

  /**
   * Parameter order matches the lookup order in bind.
   */
  private LayoutKuyinWebViewBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout noNetRoot, @NonNull ImageView noNetImage, @NonNull WebView webView,
      @NonNull TextView noNetHintText) {
    this.root = root;
    this.noNetRoot = noNetRoot;
    this.noNetImage = noNetImage;
    this.webView = webView;
    this.noNetHintText = noNetHintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutKuyinWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKuyinWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is drawn from the wallpaper package's R. A true attachToParent with a null
    // parent fails in addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_kuyin_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKuyinWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id records the current lookup so the shared error path can name it.
      id = R.id.clNoNetRoot;
      ConstraintLayout noNetRoot = rootView.findViewById(R.id.clNoNetRoot);
      if (noNetRoot == null) {
        break missingId;
      }

      // This lookup and the tvNoNetHint one use the wallpaper package's R; the other two use
      // com.dream.tmbz R.
      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView noNetImage = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.imgNoNet);
      if (noNetImage == null) {
        break missingId;
      }

      // The WebView is only found and stored here; bind applies no settings to it.
      id = R.id.mWebView;
      WebView webView = rootView.findViewById(R.id.mWebView);
      if (webView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNetHint;
      TextView noNetHintText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvNoNetHint);
      if (noNetHintText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException.
      return new LayoutKuyinWebViewBinding((ConstraintLayout) rootView, noNetRoot, noNetImage,
          webView, noNetHintText);
    }
    // After a break, id still holds the view that was missing; its resource name is appended to
    // the StringDecoder result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
