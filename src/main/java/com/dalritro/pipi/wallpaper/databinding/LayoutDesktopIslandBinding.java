/*
 * Binds the layout_desktop_island layout, a ConstraintLayout root with one LottieAnimationView
 * that callers reach through islandPetLottie. inflate builds the tree and bind checks for that
 * view, so a returned binding always has it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;
import unnamed.StringDecoder;

public final class LayoutDesktopIslandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView islandPetLottie;

  private LayoutDesktopIslandBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView islandPetLottie) {
    this.rootView = rootView;
    this.islandPetLottie = islandPetLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by hand below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_desktop_island, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here means islandPetLottie is missing and id holds its id for
    // the message below.
    missingId: {
      id = R.id.islandPetLottie;
      LottieAnimationView islandPetLottie = rootView.findViewById(id);
      if (islandPetLottie == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LayoutDesktopIslandBinding((ConstraintLayout) rootView, islandPetLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
