/*
 * Binds the floating background island layout. inflate builds the view tree and hands its root to
 * bind. bind finds seven required views under the root and returns a holder of them. Four of those
 * views are included sub-layouts, so bind wraps each in its own binding type and stores that
 * binding instead of the bare view. Views are checked one at a time in a fixed order, and the
 * first absent one stops binding with a NullPointerException naming that id.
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
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutDesktopIslandForFloatBackgroundBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout desktopIslandRootView;

  @NonNull
  public final LottieAnimationView islandPetLottie;

  @NonNull
  public final ConstraintLayout islandType;

  /**
   * Holds a binding for the included charge sub-layout rather than its root view, so callers reach
   * that sub-layout's children through this object; the date, music and Wx fields below follow the
   * same pattern.
   */
  @NonNull
  public final LayoutDesktopIslandChargeBinding islandTypeCharge;

  @NonNull
  public final LayoutDesktopIslandDateBinding islandTypeDate;

  @NonNull
  public final LayoutDesktopIslandMusicBinding islandTypeMusic;

  @NonNull
  public final LayoutDesktopIslandWxBinding islandTypeWx;

  private LayoutDesktopIslandForFloatBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout desktopIslandRootView, @NonNull LottieAnimationView islandPetLottie,
      @NonNull ConstraintLayout islandType, @NonNull LayoutDesktopIslandChargeBinding islandTypeCharge,
      @NonNull LayoutDesktopIslandDateBinding islandTypeDate,
      @NonNull LayoutDesktopIslandMusicBinding islandTypeMusic,
      @NonNull LayoutDesktopIslandWxBinding islandTypeWx) {
    this.rootView = rootView;
    this.desktopIslandRootView = desktopIslandRootView;
    this.islandPetLottie = islandPetLottie;
    this.islandType = islandType;
    this.islandTypeCharge = islandTypeCharge;
    this.islandTypeDate = islandTypeDate;
    this.islandTypeMusic = islandTypeMusic;
    this.islandTypeWx = islandTypeWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBackgroundBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBackgroundBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving attachment to the next step; when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_desktop_island_for_float_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all view lookups, so callers of inflate and callers of bind get the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandForFloatBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.desktopIslandRootView;
      ConstraintLayout desktopIslandRootView = rootView.findViewById(id);
      if (desktopIslandRootView == null) {
        break missingId;
      }

      id = R.id.islandPetLottie;
      LottieAnimationView islandPetLottie = rootView.findViewById(id);
      if (islandPetLottie == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.islandType;
      ConstraintLayout islandType = rootView.findViewById(id);
      if (islandType == null) {
        break missingId;
      }

      id = R.id.islandTypeCharge;
      View islandTypeCharge = rootView.findViewById(id);
      if (islandTypeCharge == null) {
        break missingId;
      }
      // The included view is converted to its own binding right away, before the later lookups
      // run.
      LayoutDesktopIslandChargeBinding binding_islandTypeCharge = LayoutDesktopIslandChargeBinding.bind(islandTypeCharge);

      id = R.id.islandTypeDate;
      View islandTypeDate = rootView.findViewById(id);
      if (islandTypeDate == null) {
        break missingId;
      }
      LayoutDesktopIslandDateBinding binding_islandTypeDate = LayoutDesktopIslandDateBinding.bind(islandTypeDate);

      id = com.dalritro.pipi.wallpaper.R.id.islandTypeMusic;
      View islandTypeMusic = rootView.findViewById(id);
      if (islandTypeMusic == null) {
        break missingId;
      }
      LayoutDesktopIslandMusicBinding binding_islandTypeMusic = LayoutDesktopIslandMusicBinding.bind(islandTypeMusic);

      id = com.dalritro.pipi.wallpaper.R.id.islandTypeWx;
      View islandTypeWx = rootView.findViewById(id);
      if (islandTypeWx == null) {
        break missingId;
      }
      LayoutDesktopIslandWxBinding binding_islandTypeWx = LayoutDesktopIslandWxBinding.bind(islandTypeWx);

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException after every lookup has succeeded.
      return new LayoutDesktopIslandForFloatBackgroundBinding((ConstraintLayout) rootView,
          desktopIslandRootView, islandPetLottie, islandType, binding_islandTypeCharge,
          binding_islandTypeDate, binding_islandTypeMusic, binding_islandTypeWx);
    }
    // Reached only through break, so id holds the first missing view. For example, if
    // desktopIslandRootView is found but islandPetLottie is not, id is islandPetLottie's id and
    // getResourceName returns a name of the form package:id/islandPetLottie.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, which identifies the missing view in a
    // crash log.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
