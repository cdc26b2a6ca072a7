/*
 * Binds a button layout whose views are inflated straight into a caller's parent, with an icon, a
 * loading animation, a row container and a label. inflate attaches the layout's views to the
 * parent and then binds the parent itself, so the binding's root is the caller's view rather than
 * a view of its own. bind looks up the four children in order and throws a NullPointerException
 * naming the first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutWidgetAddButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller gave to inflate, or
   * whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LottieAnimationView laLoading;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final TextView tvText;

  private LayoutWidgetAddButtonBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull LottieAnimationView laLoading, @NonNull LinearLayout llButton,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.laLoading = laLoading;
    this.llButton = llButton;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the inflated views must have a parent to be added
   * to.
   */
  @NonNull
  public static LayoutWidgetAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked explicitly despite @NonNull, so a null parent fails here before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The two-argument inflate adds the new views to parent and returns parent, which is why the
    // binding is built on parent and not on the return value.
    inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_widget_add_button, parent);
    // Lookups run on parent, so a view with the same id elsewhere under that parent could be found
    // instead of the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static LayoutWidgetAddButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.laLoading;
      LottieAnimationView laLoading = (LottieAnimationView) rootView.findViewById(id);
      if (laLoading == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.llButton;
      LinearLayout llButton = (LinearLayout) rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // No cast is needed here, so any View that contains the four ids can serve as the root.
      return new LayoutWidgetAddButtonBinding(rootView, ivIcon, laLoading, llButton, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id set to the first id whose lookup returned null; its
    // resource name is appended to the message.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
