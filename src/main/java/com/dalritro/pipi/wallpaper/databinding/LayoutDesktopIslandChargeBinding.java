/*
 * Binds the layout_desktop_island_charge layout: a ConstraintLayout root with a ProgressBar and a
 * TextView, exposed as chargeProgress and progressText. Both inflate overloads feed the new tree
 * to bind, which finds each child by id and refuses to build a binding if either is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalritro.pipi.wallpaper.R;
import unnamed.StringDecoder;

public final class LayoutDesktopIslandChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar chargeProgress;

  @NonNull
  public final TextView progressText;

  private LayoutDesktopIslandChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar chargeProgress, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.chargeProgress = chargeProgress;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout params; the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_desktop_island_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandChargeBinding bind(@NonNull View rootView) {
    int id;
    // chargeProgress is searched first, so if both views are missing the exception names
    // chargeProgress.
    missingId: {
      id = R.id.chargeProgress;
      ProgressBar chargeProgress = rootView.findViewById(id);
      if (chargeProgress == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // Only reached when both views exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutDesktopIslandChargeBinding((ConstraintLayout) rootView, chargeProgress, progressText);
    }
    // The failed id is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
