/*
 * Binds the app_widget6 layout, a RelativeLayout root holding a date and a time text view. The
 * inflate overloads take the layout from the app's R and pass its root to bind. bind looks up both
 * text views and throws a NullPointerException naming the first one it cannot find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class AppWidget6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvDateView;

  @NonNull
  public final TextView tvTimeView;

  private AppWidget6Binding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rootView,
      @NonNull TextView tvDateView, @NonNull TextView tvTimeView) {
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.tvDateView = tvDateView;
    this.tvTimeView = tvTimeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AppWidget6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppWidget6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.app_widget6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppWidget6Binding bind(@NonNull View rootView) {
    // Here the root is cast before any lookup, so a root of another type throws ClassCastException
    // even when a child is also missing.
    RelativeLayout rootView_ = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Child ids come from the imported com.dream.tmbz.R, while inflate names the layout through
      // the app's R in full.
      id = R.id.tvDate;
      TextView tvDateView = rootView.findViewById(R.id.tvDate);
      if (tvDateView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTimeView = rootView.findViewById(R.id.tvTime);
      if (tvTimeView == null) {
        break missingId;
      }

      return new AppWidget6Binding((RelativeLayout) rootView, rootView_, tvDateView, tvTimeView);
    }
    // Example: tvDate present, tvTime missing, so id holds tvTime and the message ends with that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
