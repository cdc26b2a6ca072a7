/*
 * Gives typed access to the views of activity_make_base. inflate builds the tree and passes its
 * root to bind, which finds ivClose, tvSetWallpaper and the included loadingView by id. bind
 * either returns a binding with every field set or throws, so callers never see a half-filled
 * binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;
import unnamed.StringDecoder;

public final class ActivityMakeBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final BoomTextView tvSetWallpaper;

  /**
   * The included layout is kept as its own binding, built from the found view, rather than as a
   * plain View.
   */
  @NonNull
  public final LayoutProgressBar2Binding loadingView;

  private ActivityMakeBaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull BoomTextView tvSetWallpaper, @NonNull LayoutProgressBar2Binding loadingView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSetWallpaper = tvSetWallpaper;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the root is added afterwards, and
    // the parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_make_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view; lookups run in
    // field order and the first miss is the one reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvSetWallpaper;
      BoomTextView tvSetWallpaper = rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      LayoutProgressBar2Binding binding_loadingView = LayoutProgressBar2Binding.bind(loadingView);

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMakeBaseBinding((ConstraintLayout) rootView, ivClose, tvSetWallpaper, binding_loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
