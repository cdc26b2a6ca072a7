/*
 * Wraps the fragment_widget_config layout, whose single bound child is a WidgetDetailConfigLayout
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. If configView
 * cannot be found, bind throws a NullPointerException naming that id. Both the layout and the id
 * come from com.dalritro.pipi.wallpaper.R.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetDetailConfigLayout;

import unnamed.StringDecoder;

public final class FragmentWidgetConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WidgetDetailConfigLayout configView;

  private FragmentWidgetConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull WidgetDetailConfigLayout configView) {
    this.rootView = rootView;
    this.configView = configView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; addView below does that when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_widget_config, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.configView;
      // findViewById infers the return type from the variable, so a view with this id but a
      // different class throws ClassCastException.
      WidgetDetailConfigLayout configView = rootView.findViewById(id);
      if (configView == null) {
        break missingId;
      }

      // The root is cast unchecked; a non-ConstraintLayout root throws ClassCastException.
      return new FragmentWidgetConfigBinding((ConstraintLayout) rootView, configView);
    }
    // This line is reached only when configView was not found; the integer id is turned into its
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
