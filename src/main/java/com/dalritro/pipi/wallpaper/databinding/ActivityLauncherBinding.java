/*
 * Binds the activity_launcher layout, whose root is a FrameLayout, to five views: an ad
 * FrameLayout, an ad ConstraintLayout, a LaunchProgressBar, a logo RelativeLayout and a TextView.
 * inflate creates the tree and delegates to bind. bind checks the views in declaration order and
 * throws on the first one missing, naming its resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.launcher.elment.LaunchProgressBar;

import unnamed.StringDecoder;

public final class ActivityLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from flLaunch4Ad. Several fields in this class have names that differ from their layout
   * ids, so look up the ids in bind rather than relying on the field names.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout launchAdLayout;

  @NonNull
  public final LaunchProgressBar progressBar;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final TextView openVipText;

  private ActivityLauncherBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout launchAdLayout,
      @NonNull LaunchProgressBar progressBar, @NonNull RelativeLayout logoLayout,
      @NonNull TextView openVipText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.launchAdLayout = launchAdLayout;
    this.progressBar = progressBar;
    this.logoLayout = logoLayout;
    this.openVipText = openVipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. Attaching through addView happens only when asked, and then requires a
    // non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLauncherBinding bind(@NonNull View rootView) {
    int id;
    // For example, if rlLogo4Ad is absent, the first three lookups succeed and the fourth returns
    // null. The break then leaves id set to rlLogo4Ad's id for the message.
    missingId: {
      id = R.id.flLaunch4Ad;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.llLaunchAd;
      ConstraintLayout launchAdLayout = rootView.findViewById(id);
      if (launchAdLayout == null) {
        break missingId;
      }

      id = R.id.progressLaunch;
      LaunchProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rlLogo4Ad;
      RelativeLayout logoLayout = rootView.findViewById(id);
      if (logoLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvOpenVip4Ad;
      TextView openVipText = rootView.findViewById(id);
      if (openVipText == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout, so any other root type throws
      // ClassCastException.
      return new ActivityLauncherBinding((FrameLayout) rootView, adContainer, launchAdLayout,
          progressBar, logoLayout, openVipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
