/*
 * Holds final references to the views of the view_xpanel_classic_white_22_1 layout, so callers can
 * update its image, text and progress views without looking them up again. Both inflate overloads
 * build the view tree and pass it to bind. bind can also be called on a tree that was inflated
 * elsewhere. bind looks up each child by id in a fixed order and hands the results to the private
 * constructor. If any lookup comes back null, binding stops and an exception names the missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.StringDecoder;

public final class ViewXpanelClassicWhite221Binding implements ViewBinding {
  /**
   * This is the top of the inflated tree, returned by getRoot. bind casts the tree's root to
   * ConstraintLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStorage;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCellular;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final SimpleHorizontalProgressBar pbBattery;

  @NonNull
  public final CircularProgressBar pbStorage;

  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvCellular;

  @NonNull
  public final TextView tvCellularTitle;

  @NonNull
  public final TextView tvLastStorage;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final TextView tvWifiTitle;

  /**
   * The constructor is private so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ViewXpanelClassicWhite221Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStorage, @NonNull ImageView ivBattery, @NonNull ImageView ivBg,
      @NonNull ImageView ivCellular, @NonNull ImageView ivWifi,
      @NonNull SimpleHorizontalProgressBar pbBattery, @NonNull CircularProgressBar pbStorage,
      @NonNull TextView tvBattery, @NonNull TextView tvCellular, @NonNull TextView tvCellularTitle,
      @NonNull TextView tvLastStorage, @NonNull TextView tvWifi, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.clStorage = clStorage;
    this.ivBattery = ivBattery;
    this.ivBg = ivBg;
    this.ivCellular = ivCellular;
    this.ivWifi = ivWifi;
    this.pbBattery = pbBattery;
    this.pbStorage = pbStorage;
    this.tvBattery = tvBattery;
    this.tvCellular = tvCellular;
    this.tvCellularTitle = tvCellularTitle;
    this.tvLastStorage = tvLastStorage;
    this.tvWifi = tvWifi;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelClassicWhite221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelClassicWhite221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot forced to false and added to the parent afterwards.
    // The parent still supplies layout params, and the returned root is always the layout's own
    // root, never the parent. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_xpanel_classic_white_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelClassicWhite221Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that failed. Reaching the return means all thirteen views were found.
    missingId: {
      id = R.id.clStorage;
      ConstraintLayout clStorage = rootView.findViewById(id);
      if (clStorage == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = rootView.findViewById(id);
      if (ivBattery == null) {
        break missingId;
      }

      // The ivBg, pbBattery and tvBattery ids are read from the com.dream.tmbz R class, not this
      // package's R. Each lookup succeeds only if that id value is the one used in the inflated
      // tree.
      id = com.dream.tmbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCellular;
      ImageView ivCellular = rootView.findViewById(id);
      if (ivCellular == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.pbBattery;
      SimpleHorizontalProgressBar pbBattery = rootView.findViewById(id);
      if (pbBattery == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      CircularProgressBar pbStorage = rootView.findViewById(id);
      if (pbStorage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvBattery;
      TextView tvBattery = rootView.findViewById(id);
      if (tvBattery == null) {
        break missingId;
      }

      id = R.id.tvCellular;
      TextView tvCellular = rootView.findViewById(id);
      if (tvCellular == null) {
        break missingId;
      }

      id = R.id.tvCellularTitle;
      TextView tvCellularTitle = rootView.findViewById(id);
      if (tvCellularTitle == null) {
        break missingId;
      }

      id = R.id.tvLastStorage;
      TextView tvLastStorage = rootView.findViewById(id);
      if (tvLastStorage == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = rootView.findViewById(id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.tvWifiTitle;
      TextView tvWifiTitle = rootView.findViewById(id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      return new ViewXpanelClassicWhite221Binding((ConstraintLayout) rootView, clStorage, ivBattery,
          ivBg, ivCellular, ivWifi, pbBattery, pbStorage, tvBattery, tvCellular, tvCellularTitle,
          tvLastStorage, tvWifi, tvWifiTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view, for example an entry ending in id/ivWifi when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding. Callers get either every
    // view or an exception.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
