/*
 * Binds a ConstraintLayout layout that pairs a battery group and a storage group, each with a
 * sector progress bar and a text label. inflate inflates unattached and passes the view to bind.
 * bind looks up six children in a fixed order: the two groups, then the two bars, then the two
 * labels. The first lookup that returns null breaks out of the labeled block, and its id becomes
 * the resource name in the NullPointerException message. Only when all six are found is the holder
 * built.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar;

import unnamed.StringDecoder;

/**
 * A view binding for root file /res/layout/view_widget_dial_macaron_22_1.xml which uses #ViewBinding
 */
public final class ViewWidgetDialMacaron221Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final ConstraintLayout storageLayout;

  @NonNull
  public final SimpleSectorProgressBar batteryBar;

  @NonNull
  public final SimpleSectorProgressBar storageBar;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView storageText;

  private ViewWidgetDialMacaron221Binding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout batteryLayout, @NonNull ConstraintLayout storageLayout,
      @NonNull SimpleSectorProgressBar batteryBar, @NonNull SimpleSectorProgressBar storageBar,
      @NonNull TextView batteryText, @NonNull TextView storageText) {
    this.root = root;
    this.batteryLayout = batteryLayout;
    this.storageLayout = storageLayout;
    this.batteryBar = batteryBar;
    this.storageBar = storageBar;
    this.batteryText = batteryText;
    this.storageText = storageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewWidgetDialMacaron221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetDialMacaron221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout parameters. Parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view_widget_dial_macaron_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetDialMacaron221Binding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup. If pbStorage is the first absent child, for example,
    // the break leaves id at that value, the message names the pbStorage resource, and the views
    // already found are discarded.
    missingId: {
      id = R.id.clBattery;
      ConstraintLayout batteryLayout = rootView.findViewById(id);
      if (batteryLayout == null) {
        break missingId;
      }

      id = R.id.clStorage;
      ConstraintLayout storageLayout = rootView.findViewById(id);
      if (storageLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.pbBattery;
      SimpleSectorProgressBar batteryBar = rootView.findViewById(id);
      if (batteryBar == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      SimpleSectorProgressBar storageBar = rootView.findViewById(id);
      if (storageBar == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvBattery;
      TextView batteryText = rootView.findViewById(id);
      if (batteryText == null) {
        break missingId;
      }

      id = R.id.tvStorage;
      TextView storageText = rootView.findViewById(id);
      if (storageText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A root of any other class throws ClassCastException
      // even after all six children were found.
      return new ViewWidgetDialMacaron221Binding((ConstraintLayout) rootView, batteryLayout,
          storageLayout, batteryBar, storageBar, batteryText, storageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
