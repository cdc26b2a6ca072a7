/*
 * Binds layout_quick_start_app_bar in merge style: the layout is inflated straight into a parent
 * the caller supplies, and that parent becomes the binding's root. bind then finds the background
 * and icon ImageViews under it. If either is absent, it throws a NullPointerException with the
 * missing id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutQuickStartAppBarBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent was passed to inflate, or the view given
   * to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView icon;

  private LayoutQuickStartAppBarBinding(@NonNull View rootView, @NonNull ImageView background,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.background = background;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickStartAppBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so that a null parent fails with a NullPointerException before inflation.
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_quick_start_app_bar, parent);
    // Inflating with a parent and no attach flag adds the layout to that parent, so the children
    // are looked up under the parent itself.
    return bind(parent);
  }

  @NonNull
  public static LayoutQuickStartAppBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivBg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new LayoutQuickStartAppBarBinding(rootView, background, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
