/*
 * Binds the view tree of a layout with a RelativeLayout root, exposing seventeen children as final
 * fields: text views, image views, a ProgressBar, a CircularProgressBar and two nested
 * RelativeLayouts. The inflate overloads inflate the layout unattached, optionally add it to the
 * parent and delegate to bind. bind resolves each child by id in field order and returns an
 * instance only if every lookup succeeds. Otherwise the first missing id is turned into its
 * resource name and thrown inside a NullPointerException.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewXpanelAstronaut441Layer1Binding implements ViewBinding {
  /**
   * Held only for getRoot; bind finds every child below somewhere inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TvBrightness;

  /**
   * Found by the imgBg id, not an id named bg, so renaming this field does not change which view
   * bind finds.
   */
  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivBrightness;

  @NonNull
  public final ImageView ivCellular;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final ProgressBar pbBattery;

  /**
   * Typed with the CircularProgressBar library class, so the view under the pbStorage id must be
   * that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressBar pbStorage;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvBattery2;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvCellular;

  @NonNull
  public final TextView tvLastStorage;

  @NonNull
  public final TextView tvTotalStorage;

  @NonNull
  public final TextView tvWifi;

  /**
   * Private, so instances come only from bind, which has null-checked every child argument before
   * calling this.
   */
  private ViewXpanelAstronaut441Layer1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView TvBrightness, @NonNull ImageView bg, @NonNull ImageView ivBluetooth,
      @NonNull ImageView ivBrightness, @NonNull ImageView ivCellular, @NonNull ImageView ivWifi,
      @NonNull ProgressBar pbBattery, @NonNull CircularProgressBar pbStorage,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull TextView tvBattery,
      @NonNull TextView tvBattery2, @NonNull TextView tvBluetooth, @NonNull TextView tvCellular,
      @NonNull TextView tvLastStorage, @NonNull TextView tvTotalStorage,
      @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.TvBrightness = TvBrightness;
    this.bg = bg;
    this.ivBluetooth = ivBluetooth;
    this.ivBrightness = ivBrightness;
    this.ivCellular = ivCellular;
    this.ivWifi = ivWifi;
    this.pbBattery = pbBattery;
    this.pbStorage = pbStorage;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.tvBattery = tvBattery;
    this.tvBattery2 = tvBattery2;
    this.tvBluetooth = tvBluetooth;
    this.tvCellular = tvCellular;
    this.tvLastStorage = tvLastStorage;
    this.tvTotalStorage = tvTotalStorage;
    this.tvWifi = tvWifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent generate layout params
    // for the root, while attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.view_xpanel_astronaut_44_1_layer1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer1Binding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in "id".
    int id;
    missingId: {
      // The seventeen lookups run in field order, so when several views are absent only the
      // earliest one in this sequence is reported.
      id = R.id.TvBrightness;
      TextView TvBrightness = (TextView) rootView.findViewById(id);
      if (TvBrightness == null) {
        break missingId;
      }

      // The id used here is imgBg, so a layout that names this view bg fails at this step.
      id = com.dream.tmbz.R.id.imgBg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ivBluetooth;
      ImageView ivBluetooth = (ImageView) rootView.findViewById(id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivBrightness;
      ImageView ivBrightness = (ImageView) rootView.findViewById(id);
      if (ivBrightness == null) {
        break missingId;
      }

      id = R.id.ivCellular;
      ImageView ivCellular = (ImageView) rootView.findViewById(id);
      if (ivCellular == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = (ImageView) rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.pbBattery;
      ProgressBar pbBattery = (ProgressBar) rootView.findViewById(id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      // findViewById returns a plain View; casting a null result yields null, which the check
      // below catches, while a view of the wrong class throws ClassCastException instead.
      CircularProgressBar pbStorage = (CircularProgressBar) rootView.findViewById(id);
      if (pbStorage == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = (RelativeLayout) rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvBattery;
      TextView tvBattery = (TextView) rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvBattery2;
      TextView tvBattery2 = (TextView) rootView.findViewById(id);
      if (tvBattery2 == null) {
        break missingId;
      }

      id = R.id.tvBluetooth;
      TextView tvBluetooth = (TextView) rootView.findViewById(id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tvCellular;
      TextView tvCellular = (TextView) rootView.findViewById(id);
      if (tvCellular == null) {
        break missingId;
      }

      id = R.id.tvLastStorage;
      TextView tvLastStorage = (TextView) rootView.findViewById(id);
      if (tvLastStorage == null) {
        break missingId;
      }

      id = R.id.tvTotalStorage;
      TextView tvTotalStorage = (TextView) rootView.findViewById(id);
      if (tvTotalStorage == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = (TextView) rootView.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found a view; the root is cast to RelativeLayout
      // only here, so a root of another type fails after every child was found.
      return new ViewXpanelAstronaut441Layer1Binding((RelativeLayout) rootView,
          TvBrightness, bg, ivBluetooth, ivBrightness, ivCellular, ivWifi, pbBattery, pbStorage,
          rl1, rl2, tvBattery, tvBattery2, tvBluetooth, tvCellular, tvLastStorage, tvTotalStorage,
          tvWifi);
    }
    // Example: if TvBrightness through pbStorage exist but rl1 does not, id still holds the rl1
    // id, and the message ends with getResourceName's "package:id/rl1" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
