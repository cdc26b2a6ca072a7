/*
 * Gives typed access to the views of the app_widget3 layout: two progress bars, four text views
 * and several relative layouts. The inflate overloads build the layout and pass its root to bind.
 * bind finds each child by id in order and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id. The root is reachable
 * through getRoot and also through rootLayout, which is the same object.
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

/**
 * All fields are final and non-null once bind returns.
 */
public final class AppWidget3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fl1Layout;

  @NonNull
  public final RelativeLayout fl2Layout;

  @NonNull
  public final ProgressBar chargeProgressBar;

  @NonNull
  public final ProgressBar storageProgressBar;

  @NonNull
  public final RelativeLayout rl1Layout;

  /**
   * Same object as rootView, supplied by bind's cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView chargeNumText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView storageNumText;

  @NonNull
  public final TextView timeText;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private AppWidget3Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout fl1Layout,
      @NonNull RelativeLayout fl2Layout, @NonNull ProgressBar chargeProgressBar,
      @NonNull ProgressBar storageProgressBar, @NonNull RelativeLayout rl1Layout,
      @NonNull RelativeLayout rootLayout, @NonNull TextView chargeNumText,
      @NonNull TextView dateText, @NonNull TextView storageNumText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.fl1Layout = fl1Layout;
    this.fl2Layout = fl2Layout;
    this.chargeProgressBar = chargeProgressBar;
    this.storageProgressBar = storageProgressBar;
    this.rl1Layout = rl1Layout;
    this.rootLayout = rootLayout;
    this.chargeNumText = chargeNumText;
    this.dateText = dateText;
    this.storageNumText = storageNumText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppWidget3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, and attachment is done
    // separately only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_widget3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout or the cast below throws ClassCastException before any later
   * lookups run.
   */
  @NonNull
  public static AppWidget3Binding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to the failed id. For example, if fl1 and fl2
    // are found but pbCharge is missing, the error names R.id.pbCharge and no further ids are
    // checked.
    missingId: {
      id = R.id.fl1;
      RelativeLayout fl1Layout = (RelativeLayout) rootView.findViewById(id);
      if (fl1Layout == null) {
        break missingId;
      }

      id = R.id.fl2;
      RelativeLayout fl2Layout = (RelativeLayout) rootView.findViewById(id);
      if (fl2Layout == null) {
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

      // Taking the root by cast means it is never reported as missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = com.dream.tmbz.R.id.tvChargeNum;
      TextView chargeNumText = (TextView) rootView.findViewById(id);
      if (chargeNumText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDate;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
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

      // rootLayout fills both the rootView and rootLayout parameters.
      return new AppWidget3Binding(rootLayout, fl1Layout, fl2Layout,
          chargeProgressBar, storageProgressBar, rl1Layout, rootLayout, chargeNumText, dateText,
          storageNumText, timeText);
    }
    // Runs only after a break; the resource name of the failed id becomes the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
