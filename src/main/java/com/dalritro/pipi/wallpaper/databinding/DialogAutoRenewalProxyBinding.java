/*
 * Wraps the dialog_auto_renewal_proxy layout: a root ConstraintLayout holding a TextView used as
 * the agree button, a close ImageView, a title TextView and a SmartWebView. The two inflate
 * overloads build the tree and pass it to bind. Bind resolves all four children by id before
 * calling the private constructor, so an instance exists only when every view is present.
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
import com.dalritro.pipi.wallpaper.base.SmartWebView;

import unnamed.StringDecoder;

public final class DialogAutoRenewalProxyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SmartWebView webView;

  private DialogAutoRenewalProxyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView agreeButton, @NonNull ImageView closeImage, @NonNull TextView titleText,
      @NonNull SmartWebView webView) {
    this.rootLayout = rootLayout;
    this.agreeButton = agreeButton;
    this.closeImage = closeImage;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAutoRenewalProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoRenewalProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, so bind always receives the layout root itself, even when it
    // is later added to parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_auto_renewal_proxy,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoRenewalProxyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnAgree;
      TextView agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webView;
      // The SmartWebView is obtained like any other child, so the layout must declare this id on a
      // view of that class or the assignment fails with ClassCastException.
      SmartWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new DialogAutoRenewalProxyBinding((ConstraintLayout) rootView, agreeButton, closeImage,
          titleText, webView);
    }
    // The label block is left only by a break, so id names the failing lookup, and its resource
    // name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
