/*
 * Binds the view_widget_quick_start_bar_22_1 layout: a ConstraintLayout root holding three
 * QuickStartAppBar views and a background ImageView. The inflate overloads create the root and
 * pass it to bind. bind resolves each child in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that carries that child's resource name. A successful
 * bind therefore guarantees that all four fields are non-null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.QuickStartAppBar;

import unnamed.StringDecoder;

public final class ViewWidgetQuickStartBar221Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickStartAppBar appBar1;

  @NonNull
  public final QuickStartAppBar appBar2;

  @NonNull
  public final QuickStartAppBar appBar3;

  @NonNull
  public final ImageView backgroundImage;

  private ViewWidgetQuickStartBar221Binding(@NonNull ConstraintLayout rootView,
      @NonNull QuickStartAppBar appBar1, @NonNull QuickStartAppBar appBar2,
      @NonNull QuickStartAppBar appBar3, @NonNull ImageView backgroundImage) {
    this.rootView = rootView;
    this.appBar1 = appBar1;
    this.appBar2 = appBar2;
    this.appBar3 = appBar3;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWidgetQuickStartBar221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetQuickStartBar221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately. Attaching
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_widget_quick_start_bar_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetQuickStartBar221Binding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookups run appBar1, appBar2, appBar3, then ivBg. If, for example, appBar2 and ivBg are both
    // absent, id still holds appBar2's id when the block breaks, so only that first missing name
    // is reported.
    missingId: {
      id = R.id.appBar1;
      QuickStartAppBar appBar1 = (QuickStartAppBar) rootView.findViewById(id);
      if (appBar1 == null) {
        break missingId;
      }

      id = R.id.appBar2;
      QuickStartAppBar appBar2 = (QuickStartAppBar) rootView.findViewById(id);
      if (appBar2 == null) {
        break missingId;
      }

      id = R.id.appBar3;
      QuickStartAppBar appBar3 = (QuickStartAppBar) rootView.findViewById(id);
      if (appBar3 == null) {
        break missingId;
      }

      // The background id comes from a different package's R class than the app bar ids, and its
      // view is exposed as backgroundImage.
      id = com.dream.tmbz.R.id.ivBg;
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; any other type throws ClassCastException
      // after all lookups succeed.
      return new ViewWidgetQuickStartBar221Binding((ConstraintLayout) rootView, appBar1, appBar2,
          appBar3, backgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
