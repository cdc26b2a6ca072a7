/*
 * Binds the nine views of the dialog_setup_static_wallpaper layout, among them a
 * LottieAnimationView and three RelativeLayouts, to typed final fields. Both inflate overloads end
 * in bind, which looks up each child in turn and builds the object only when all nine are present.
 * A missing child stops the search, and its resource name is reported in a NullPointerException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogSetupStaticWallpaperBinding implements ViewBinding {
  /**
   * Layout root behind getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allSetup;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView desktop;

  /**
   * Declared as a RelativeLayout, so the view with this id must be a RelativeLayout or a subclass,
   * or its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout flLoadDetailAd;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final LottieAnimationView pb;

  @NonNull
  public final RelativeLayout progress;

  @NonNull
  public final RelativeLayout rl1;

  /**
   * Reached only from bind once every child is found, so no field is null.
   */
  private DialogSetupStaticWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView allSetup, @NonNull ImageView close, @NonNull ImageView desktop,
      @NonNull RelativeLayout flLoadDetailAd, @NonNull TextView label, @NonNull ImageView lock,
      @NonNull LottieAnimationView pb, @NonNull RelativeLayout progress,
      @NonNull RelativeLayout rl1) {
    this.rootView = rootView;
    this.allSetup = allSetup;
    this.close = close;
    this.desktop = desktop;
    this.flLoadDetailAd = flLoadDetailAd;
    this.label = label;
    this.lock = lock;
    this.pb = pb;
    this.progress = progress;
    this.rl1 = rl1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetupStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetupStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false, so inflate returns the layout root itself, which bind
    // needs.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_setup_static_wallpaper, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when the flag is true, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetupStaticWallpaperBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a break leaves the failing id here for the error message.
    int id;
    missingId: {
      id = R.id.allSetup;
      ImageView allSetup = rootView.findViewById(id);
      if (allSetup == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desktop;
      ImageView desktop = rootView.findViewById(id);
      if (desktop == null) {
        break missingId;
      }

      id = R.id.flLoadDetailAd;
      RelativeLayout flLoadDetailAd = rootView.findViewById(id);
      if (flLoadDetailAd == null) {
        break missingId;
      }

      // label, pb and rl1 take their ids from the other generated R class than the remaining
      // lookups.
      id = com.dalritro.pipi.wallpaper.R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = rootView.findViewById(id);
      if (lock == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.pb;
      LottieAnimationView pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.progress;
      RelativeLayout progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogSetupStaticWallpaperBinding((ConstraintLayout) rootView, allSetup, close,
          desktop, flLoadDetailAd, label, lock, pb, progress, rl1);
    }
    // Entered only by a break; for example, if progress is missing, the seven lookups before it
    // succeed and this resolves progress's id to package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
