/*
 * Binds the island function-management layout: three row containers for charge, music and Wx, a
 * function-view container, and four CheckBoxes. inflate builds the tree and passes its root to
 * bind. bind resolves the eight views in declaration order and returns a holder whose public
 * fields give callers direct access to them. Any absent view aborts binding with a
 * NullPointerException naming the first id not found, so a layout edit that removes or renames one
 * of these ids fails at bind time rather than at first use.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutDesktopIslandMainFunctionManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chargeLayout;

  @NonNull
  public final ConstraintLayout functionViewLayout;

  /**
   * The four CheckBox fields are exposed directly so callers can read their checked state or
   * attach listeners; this class sets no listeners or state itself.
   */
  @NonNull
  public final CheckBox islandChargeSwitch;

  @NonNull
  public final CheckBox islandFunctionHide;

  @NonNull
  public final CheckBox islandMusicSwitch;

  @NonNull
  public final CheckBox islandWxSwitch;

  @NonNull
  public final ConstraintLayout musicLayout;

  @NonNull
  public final ConstraintLayout wxLayout;

  private LayoutDesktopIslandMainFunctionManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chargeLayout, @NonNull ConstraintLayout functionViewLayout,
      @NonNull CheckBox islandChargeSwitch, @NonNull CheckBox islandFunctionHide,
      @NonNull CheckBox islandMusicSwitch, @NonNull CheckBox islandWxSwitch,
      @NonNull ConstraintLayout musicLayout, @NonNull ConstraintLayout wxLayout) {
    this.rootView = rootView;
    this.chargeLayout = chargeLayout;
    this.functionViewLayout = functionViewLayout;
    this.islandChargeSwitch = islandChargeSwitch;
    this.islandFunctionHide = islandFunctionHide;
    this.islandMusicSwitch = islandMusicSwitch;
    this.islandWxSwitch = islandWxSwitch;
    this.musicLayout = musicLayout;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandMainFunctionManageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandMainFunctionManageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; the parent only supplies layout params until
    // addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_desktop_island_main_function_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandMainFunctionManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor arguments, and that order decides which
      // id is reported when several views are missing.
      id = R.id.charge_layout;
      ConstraintLayout chargeLayout = rootView.findViewById(id);
      if (chargeLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.functionViewLayout;
      ConstraintLayout functionViewLayout = rootView.findViewById(id);
      if (functionViewLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.islandChargeSwitch;
      CheckBox islandChargeSwitch = rootView.findViewById(id);
      if (islandChargeSwitch == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.islandFunctionHide;
      CheckBox islandFunctionHide = rootView.findViewById(id);
      if (islandFunctionHide == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.islandMusicSwitch;
      CheckBox islandMusicSwitch = rootView.findViewById(id);
      if (islandMusicSwitch == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.islandWxSwitch;
      CheckBox islandWxSwitch = rootView.findViewById(id);
      if (islandWxSwitch == null) {
        break missingId;
      }

      id = R.id.music_layout;
      ConstraintLayout musicLayout = rootView.findViewById(id);
      if (musicLayout == null) {
        break missingId;
      }

      id = R.id.wx_layout;
      ConstraintLayout wxLayout = rootView.findViewById(id);
      if (wxLayout == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new LayoutDesktopIslandMainFunctionManageBinding((ConstraintLayout) rootView,
          chargeLayout, functionViewLayout, islandChargeSwitch, islandFunctionHide,
          islandMusicSwitch, islandWxSwitch, musicLayout, wxLayout);
    }
    // id still holds the id of the lookup that failed. For example, a missing islandMusicSwitch
    // reports its own name even though the four views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
