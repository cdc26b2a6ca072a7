/*
 * Gives typed access to the views of the app_widget2 layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up each expected child by id in a fixed order and, once all are found, hands them to the
 * private constructor. The first id that finds no view stops the lookups and raises a
 * NullPointerException carrying that id's resource name. The root itself is exposed both through
 * getRoot and as the rootLayout field, because bind passes the same view for both.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Every field is final and set once in the constructor, and none is null once bind returns,
 * because bind throws before construction if any lookup fails.
 */
public final class AppWidget2Binding implements ViewBinding {
  /**
   * The view that bind received; bind also passes this same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView image21;

  @NonNull
  public final ImageView image31;

  @NonNull
  public final ImageView image41;

  @NonNull
  public final ProgressBar chargeProgressBar;

  @NonNull
  public final ProgressBar storageProgressBar;

  @NonNull
  public final RelativeLayout rl1Layout;

  @NonNull
  public final RelativeLayout rl2Layout;

  @NonNull
  public final RelativeLayout rl3Layout;

  @NonNull
  public final RelativeLayout rl4Layout;

  @NonNull
  public final RelativeLayout rl5Layout;

  @NonNull
  public final RelativeLayout rl6Layout;

  @NonNull
  public final RelativeLayout rl7Layout;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView chargeNumText;

  @NonNull
  public final TextView dataSwitchText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView modelText;

  @NonNull
  public final TextView storageNumText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView wifiSwitchText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor only stores them.
   */
  private AppWidget2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView image21,
      @NonNull ImageView image31, @NonNull ImageView image41, @NonNull ProgressBar chargeProgressBar,
      @NonNull ProgressBar storageProgressBar, @NonNull RelativeLayout rl1Layout,
      @NonNull RelativeLayout rl2Layout, @NonNull RelativeLayout rl3Layout,
      @NonNull RelativeLayout rl4Layout, @NonNull RelativeLayout rl5Layout,
      @NonNull RelativeLayout rl6Layout, @NonNull RelativeLayout rl7Layout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView textView21, @NonNull TextView textView31,
      @NonNull TextView textView41, @NonNull TextView chargeNumText,
      @NonNull TextView dataSwitchText, @NonNull TextView dateText, @NonNull TextView modelText,
      @NonNull TextView storageNumText, @NonNull TextView timeText,
      @NonNull TextView wifiSwitchText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.image21 = image21;
    this.image31 = image31;
    this.image41 = image41;
    this.chargeProgressBar = chargeProgressBar;
    this.storageProgressBar = storageProgressBar;
    this.rl1Layout = rl1Layout;
    this.rl2Layout = rl2Layout;
    this.rl3Layout = rl3Layout;
    this.rl4Layout = rl4Layout;
    this.rl5Layout = rl5Layout;
    this.rl6Layout = rl6Layout;
    this.rl7Layout = rl7Layout;
    this.rootLayout = rootLayout;
    this.textView21 = textView21;
    this.textView31 = textView31;
    this.textView41 = textView41;
    this.chargeNumText = chargeNumText;
    this.dataSwitchText = dataSwitchText;
    this.dateText = dateText;
    this.modelText = modelText;
    this.storageNumText = storageNumText;
    this.timeText = timeText;
    this.wifiSwitchText = wifiSwitchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AppWidget2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout params. attachToRoot is false so that
    // inflate returns the new root rather than the parent, which lets bind always receive the
    // layout's own root.
    View root = inflater.inflate(R.layout.app_widget2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from app_widget2 whose root is a RelativeLayout; the cast further down
   * throws ClassCastException otherwise.
   */
  @NonNull
  public static AppWidget2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name the one that
    // failed.
    int id;
    // Any lookup that returns null breaks out of this labeled block and skips the constructor
    // call; only a run in which every lookup succeeds reaches the return inside it. For example,
    // if rl1 and rl2 are found but rl3 is absent, id equals R.id.rl3 at the break and the
    // exception names that id.
    missingId: {
      id = R.id.fl51;
      // findViewById searches rootView and its descendants, and the cast assumes the found view is
      // of the expected class.
      RelativeLayout containerLayout = (RelativeLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      // This id and several below resolve through a different package's R class than the app's own
      // R.
      id = com.dream.tmbz.R.id.img21;
      ImageView image21 = (ImageView) rootView.findViewById(id);
      if (image21 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.img31;
      ImageView image31 = (ImageView) rootView.findViewById(id);
      if (image31 == null) {
        break missingId;
      }

      id = R.id.img41;
      ImageView image41 = (ImageView) rootView.findViewById(id);
      if (image41 == null) {
        break missingId;
      }

      id = R.id.pbCharge;
      ProgressBar chargeProgressBar = (ProgressBar) rootView.findViewById(id);
      if (chargeProgressBar == null) {
        break missingId;
      }

      id = R.id.pbStorage;
      ProgressBar storageProgressBar = (ProgressBar) rootView.findViewById(id);
      if (storageProgressBar == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1Layout = (RelativeLayout) rootView.findViewById(id);
      if (rl1Layout == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2Layout = (RelativeLayout) rootView.findViewById(id);
      if (rl2Layout == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3Layout = (RelativeLayout) rootView.findViewById(id);
      if (rl3Layout == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4Layout = (RelativeLayout) rootView.findViewById(id);
      if (rl4Layout == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5Layout = (RelativeLayout) rootView.findViewById(id);
      if (rl5Layout == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6Layout = (RelativeLayout) rootView.findViewById(id);
      if (rl6Layout == null) {
        break missingId;
      }

      id = R.id.rl7;
      RelativeLayout rl7Layout = (RelativeLayout) rootView.findViewById(id);
      if (rl7Layout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can't be missing and leaves id unchanged.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = com.dream.tmbz.R.id.tv21;
      TextView textView21 = (TextView) rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv31;
      TextView textView31 = (TextView) rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.tv41;
      TextView textView41 = (TextView) rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvChargeNum;
      TextView chargeNumText = (TextView) rootView.findViewById(id);
      if (chargeNumText == null) {
        break missingId;
      }

      id = R.id.tvDataSwitch;
      TextView dataSwitchText = (TextView) rootView.findViewById(id);
      if (dataSwitchText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDate;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView modelText = (TextView) rootView.findViewById(id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.tvStorageNum;
      TextView storageNumText = (TextView) rootView.findViewById(id);
      if (storageNumText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTime;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvWifiSwitch;
      TextView wifiSwitchText = (TextView) rootView.findViewById(id);
      if (wifiSwitchText == null) {
        break missingId;
      }

      // rootLayout is passed twice, filling both the private rootView and the public rootLayout
      // field.
      return new AppWidget2Binding(rootLayout, containerLayout, image21, image31,
          image41, chargeProgressBar, storageProgressBar, rl1Layout, rl2Layout, rl3Layout,
          rl4Layout, rl5Layout, rl6Layout, rl7Layout, rootLayout, textView21, textView31,
          textView41, chargeNumText, dataSwitchText, dateText, modelText, storageNumText, timeText,
          wifiSwitchText);
    }
    // Reached only through a break. getResourceName turns the failed id into its resource name and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
