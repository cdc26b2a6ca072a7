/*
 * Holds typed references to the eleven child views of the floating-window layout, so callers can
 * reach them without repeated lookups. A caller either calls inflate, which builds the tree and
 * hands it to bind, or passes an already inflated tree straight to bind. bind resolves every child
 * by id in a fixed order and builds an instance only when all of them are present. Otherwise it
 * throws, naming the first id it could not find. All fields are final and are set once by the
 * private constructor.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import unnamed.StringDecoder;

public final class LayoutFloatWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final CheckBox cbVoice;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final LinearLayout llSwitchRoot;

  @NonNull
  public final StyledPlayerView player;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvChargeNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances only come from bind, after every child lookup has succeeded.
   */
  private LayoutFloatWindowBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSwitch,
      @NonNull CheckBox cbVoice, @NonNull ImageView imgClose, @NonNull ImageView imgSet,
      @NonNull LinearLayout llSwitchRoot, @NonNull StyledPlayerView player,
      @NonNull TextView tvChange, @NonNull TextView tvChargeNum, @NonNull TextView tvDate,
      @NonNull TextView tvHint, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.cbVoice = cbVoice;
    this.imgClose = imgClose;
    this.imgSet = imgSet;
    this.llSwitchRoot = llSwitchRoot;
    this.player = player;
    this.tvChange = tvChange;
    this.tvChargeNum = tvChargeNum;
    this.tvDate = tvDate;
    this.tvHint = tvHint;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the addView call below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_float_window, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatWindowBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cbSwitch;
      CheckBox cbSwitch = rootView.findViewById(id);
      if (cbSwitch == null) {
        break missingId;
      }

      id = R.id.cbVoice;
      CheckBox cbVoice = rootView.findViewById(id);
      if (cbVoice == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgSet;
      ImageView imgSet = rootView.findViewById(id);
      if (imgSet == null) {
        break missingId;
      }

      id = R.id.llSwitchRoot;
      LinearLayout llSwitchRoot = rootView.findViewById(id);
      if (llSwitchRoot == null) {
        break missingId;
      }

      // Unlike the other ids in this method, this one comes from the wallpaper package's R class
      // rather than the imported one.
      id = com.dalritro.pipi.wallpaper.R.id.player;
      StyledPlayerView player = rootView.findViewById(id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tvChange;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvChargeNum;
      TextView tvChargeNum = rootView.findViewById(id);
      if (tvChargeNum == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a RelativeLayout, or the
      // cast throws ClassCastException here.
      return new LayoutFloatWindowBinding((RelativeLayout) rootView, cbSwitch, cbVoice, imgClose,
          imgSet, llSwitchRoot, player, tvChange, tvChargeNum, tvDate, tvHint, tvTime);
    }
    // id still holds the value assigned just before the break, so the message names the first
    // absent child; for example, a missing tvDate gives a resource name ending in id/tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
