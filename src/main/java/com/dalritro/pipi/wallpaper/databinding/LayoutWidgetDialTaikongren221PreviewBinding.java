/*
 * Binds the preview version of the clock dial layout. Lookups run in a fixed order: four
 * FrameLayouts, a background view, then three TextClock views. The background view is wrapped in
 * its own ViewWidgetDialTaikongren221Binding rather than exposed directly, and the root
 * RelativeLayout doubles as contentLayout. Any missing child stops the lookup chain and throws,
 * naming the resource that was not found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetDialTaikongren221PreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout secondLayout;

  @NonNull
  public final FrameLayout translateLayout1;

  @NonNull
  public final FrameLayout translateLayout2;

  @NonNull
  public final FrameLayout translateLightLayout;

  @NonNull
  public final ViewWidgetDialTaikongren221Binding backgroundBinding;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextClock textClock;

  @NonNull
  public final TextClock textClock2;

  @NonNull
  public final TextClock textClock3;

  private LayoutWidgetDialTaikongren221PreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout secondLayout, @NonNull FrameLayout translateLayout1,
      @NonNull FrameLayout translateLayout2, @NonNull FrameLayout translateLightLayout,
      @NonNull ViewWidgetDialTaikongren221Binding backgroundBinding,
      @NonNull RelativeLayout contentLayout, @NonNull TextClock textClock,
      @NonNull TextClock textClock2, @NonNull TextClock textClock3) {
    this.rootView = rootView;
    this.secondLayout = secondLayout;
    this.translateLayout1 = translateLayout1;
    this.translateLayout2 = translateLayout2;
    this.translateLightLayout = translateLightLayout;
    this.backgroundBinding = backgroundBinding;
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
  public static LayoutWidgetDialTaikongren221PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters. A true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_widget_dial_taikongren_22_1_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetDialTaikongren221PreviewBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id that lookup uses. If a break exits the block, id
    // still names the view that was null, and the code after the block reports it.
    missingId: {
      id = R.id.flSecond;
      FrameLayout secondLayout = rootView.findViewById(R.id.flSecond);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.flTranslate1;
      FrameLayout translateLayout1 = rootView.findViewById(R.id.flTranslate1);
      if (translateLayout1 == null) {
        break missingId;
      }

      id = R.id.flTranslate2;
      FrameLayout translateLayout2 = rootView.findViewById(R.id.flTranslate2);
      if (translateLayout2 == null) {
        break missingId;
      }

      id = R.id.flTranslateLight;
      FrameLayout translateLightLayout = rootView.findViewById(R.id.flTranslateLight);
      if (translateLightLayout == null) {
        break missingId;
      }

      // This id is taken from com.dream.tmbz.R, not from this package's R like the other lookups
      // in this method, and the error message resolves whichever id was recorded here.
      id = com.dream.tmbz.R.id.ivBg;
      View backgroundView = rootView.findViewById(com.dream.tmbz.R.id.ivBg);
      if (backgroundView == null) {
        break missingId;
      }
      // Only a non-null view reaches this call. Everything the nested binding exposes is reached
      // through backgroundBinding.
      ViewWidgetDialTaikongren221Binding backgroundBinding = ViewWidgetDialTaikongren221Binding.bind(backgroundView);

      // The root is reused as contentLayout, so this cast and the one in the constructor call both
      // require a RelativeLayout root, or they throw ClassCastException.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.textClock;
      TextClock textClock = rootView.findViewById(R.id.textClock);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.textClock2;
      TextClock textClock2 = rootView.findViewById(R.id.textClock2);
      if (textClock2 == null) {
        break missingId;
      }

      id = R.id.textClock3;
      TextClock textClock3 = rootView.findViewById(R.id.textClock3);
      if (textClock3 == null) {
        break missingId;
      }

      return new LayoutWidgetDialTaikongren221PreviewBinding((RelativeLayout) rootView, secondLayout,
          translateLayout1, translateLayout2, translateLightLayout, backgroundBinding, contentLayout,
          textClock, textClock2, textClock3);
    }
    // Resolves the last recorded id to its resource name and puts it at the end of the exception
    // message. This line runs only when one of the lookups above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
