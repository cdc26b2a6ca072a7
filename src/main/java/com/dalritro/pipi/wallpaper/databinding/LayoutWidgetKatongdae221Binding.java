/*
 * Binds a small widget layout and exposes a day text view and a settings image under a
 * RelativeLayout root. inflate hands the inflated view to bind, which looks up the two children in
 * order and throws on the first one missing, naming it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetKatongdae221Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView settingsImage;

  private LayoutWidgetKatongdae221Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayText, @NonNull ImageView settingsImage) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.settingsImage = settingsImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetKatongdae221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetKatongdae221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below, and it throws if
    // attachToParent is true and the parent is null.
    View root = inflater.inflate(R.layout.layout_widget_katongdae_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetKatongdae221Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the two lookups. If imgSet is missing after day was found, the
    // break leaves the imgSet id for the error message.
    missingId: {
      id = R.id.day;
      TextView dayText = rootView.findViewById(R.id.day);
      if (dayText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgSet;
      ImageView settingsImage = rootView.findViewById(com.dream.tmbz.R.id.imgSet);
      if (settingsImage == null) {
        break missingId;
      }

      // The root is cast without a type check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new LayoutWidgetKatongdae221Binding((RelativeLayout) rootView, dayText, settingsImage);
    }
    // Runs only after a break. The resource name of the recorded id ends the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
