/*
 * Binds a clock dial widget layout whose RelativeLayout root holds a background image and three
 * TextClock views. The inflate methods inflate the layout and pass it to bind. bind looks up each
 * required child in a fixed order and throws for the first one it cannot find, so a successful
 * binding has every field non-null. Ids come from two different R classes, both from
 * com.dream.tmbz and from this package.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutWidgetDialTaikongren221Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextClock textClock;

  @NonNull
  public final TextClock textClock2;

  @NonNull
  public final TextClock textClock3;

  private LayoutWidgetDialTaikongren221Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextClock textClock, @NonNull TextClock textClock2, @NonNull TextClock textClock3) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.contentLayout = contentLayout;
    this.textClock = textClock;
    this.textClock2 = textClock2;
    this.textClock3 = textClock3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, or addView throws. Otherwise the view is
    // returned detached and the caller attaches it.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_widget_dial_taikongren_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so any break leaves the failing id for the
    // error message. For example, if textClock2 is absent, the break happens while id equals
    // textClock2's id and the exception names that resource.
    missingId: {
      id = R.id.ivBg;
      ImageView backgroundImage = rootView.findViewById(R.id.ivBg);
      if (backgroundImage == null) {
        break missingId;
      }

      // contentLayout is not looked up. It is the root itself, so contentLayout and getRoot()
      // return the same object.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = com.dalritro.pipi.wallpaper.R.id.textClock;
      TextClock textClock = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.textClock);
      if (textClock == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.textClock2;
      TextClock textClock2 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.textClock2);
      if (textClock2 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.textClock3;
      TextClock textClock3 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.textClock3);
      if (textClock3 == null) {
        break missingId;
      }

      return new LayoutWidgetDialTaikongren221Binding((RelativeLayout) rootView, backgroundImage,
          contentLayout, textClock, textClock2, textClock3);
    }
    // This is reached only through a break. getResourceName turns the recorded id into its full
    // resource name, which ends the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
