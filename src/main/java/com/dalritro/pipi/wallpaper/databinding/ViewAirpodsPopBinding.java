/*
 * Binds view_airpods_pop, which is inflated straight into a caller-supplied parent rather than as
 * a standalone view, so the binding's root is that parent. bind then locates the AirpodsView
 * inside it by id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsView;

import unnamed.StringDecoder;

public final class ViewAirpodsPopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AirpodsView airpodsView;

  private ViewAirpodsPopBinding(@NonNull View rootView, @NonNull AirpodsView airpodsView) {
    this.rootView = rootView;
    this.airpodsView = airpodsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAirpodsPopBinding inflateInto(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(StringDecoder.emptyString(""));
    }
    // The two-argument inflate attaches the inflated content to parent, so the parent, not the
    // inflated view, is handed to bind and becomes getRoot.
    inflater.inflate(R.layout.view_airpods_pop, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAirpodsPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airpodsView;
      AirpodsView airpodsView = rootView.findViewById(id);
      if (airpodsView == null) {
        break missingId;
      }

      // rootView is stored uncast, which lets any View type serve as the root.
      return new ViewAirpodsPopBinding(rootView, airpodsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
