/*
 * Binds the views of the app_widget5 layout (two progress bars, one child layout and four text
 * views) into a holder object. inflate builds the layout and hands its root to bind. bind searches
 * for each child in turn, keeping the sought id in a local, and the first null result exits the
 * labeled block to a NullPointerException naming that id. Only a full set of views reaches the
 * private constructor.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class AppWidget5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar chargeProgressBar;

  @NonNull
  public final ProgressBar storageProgressBar;

  @NonNull
  public final RelativeLayout rl1Layout;

  /**
   * Same object as rootLayout; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvChargeNumView;

  @NonNull
  public final TextView tvDateView;

  @NonNull
  public final TextView tvStorageNumView;

  @NonNull
  public final TextView tvTimeView;

  private AppWidget5Binding(@NonNull RelativeLayout rootLayout,
      @NonNull ProgressBar chargeProgressBar, @NonNull ProgressBar storageProgressBar,
      @NonNull RelativeLayout rl1Layout, @NonNull RelativeLayout rootView,
      @NonNull TextView tvChargeNumView, @NonNull TextView tvDateView,
      @NonNull TextView tvStorageNumView, @NonNull TextView tvTimeView) {
    this.rootLayout = rootLayout;
    this.chargeProgressBar = chargeProgressBar;
    this.storageProgressBar = storageProgressBar;
    this.rl1Layout = rl1Layout;
    this.rootView = rootView;
    this.tvChargeNumView = tvChargeNumView;
    this.tvDateView = tvDateView;
    this.tvStorageNumView = tvStorageNumView;
    this.tvTimeView = tvTimeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppWidget5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout root itself; attaching, if asked,
    // happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_widget5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidget5Binding bind(@NonNull View rootView) {
    int id;
    // Example: if pbCharge and pbStorage are found but rl1 is not, id is left at rl1 and control
    // skips past the return straight to the throw.
    missingId: {
      id = R.id.pbCharge;
      ProgressBar chargeProgressBar = rootView.findViewById(R.id.pbCharge);
      if (chargeProgressBar == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      ProgressBar storageProgressBar = rootView.findViewById(R.id.pbStorage);
      if (storageProgressBar == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1Layout = rootView.findViewById(R.id.rl1);
      if (rl1Layout == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a root of another type with pbCharge missing fails
      // with the NullPointerException rather than ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // tvChargeNum, tvDate and tvTime use com.dream.tmbz.R while the other ids use the app's R;
      // each id assignment and its lookup keep the same class.
      id = com.dream.tmbz.R.id.tvChargeNum;
      TextView tvChargeNumView = rootView.findViewById(com.dream.tmbz.R.id.tvChargeNum);
      if (tvChargeNumView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDate;
      TextView tvDateView = rootView.findViewById(com.dream.tmbz.R.id.tvDate);
      if (tvDateView == null) {
        break missingId;
      }

      id = R.id.tvStorageNum;
      TextView tvStorageNumView = rootView.findViewById(R.id.tvStorageNum);
      if (tvStorageNumView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTime;
      TextView tvTimeView = rootView.findViewById(com.dream.tmbz.R.id.tvTime);
      if (tvTimeView == null) {
        break missingId;
      }

      return new AppWidget5Binding((RelativeLayout) rootView, chargeProgressBar, storageProgressBar,
          rl1Layout, rootView_, tvChargeNumView, tvDateView, tvStorageNumView, tvTimeView);
    }
    // Reached only through a break; converts the last recorded id into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
