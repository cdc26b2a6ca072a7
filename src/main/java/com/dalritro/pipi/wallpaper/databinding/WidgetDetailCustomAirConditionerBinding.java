/*
 * Binds the views of a layout that inflate adds straight into a caller's parent, so the parent
 * itself becomes the root. inflate fills the parent and passes it to bind, which looks up eight
 * child views by id in a fixed order and keeps them in public final fields. getRoot hands back
 * that same parent. A missing view ends binding with a NullPointerException naming its resource
 * id, so a half-filled binding is never returned.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class WidgetDetailCustomAirConditionerBinding implements ViewBinding {
  /**
   * Typed as a plain View because, when built through inflate, this is the caller's parent and not
   * a view the layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox effectCheckBox;

  @NonNull
  public final Group effectGroup;

  @NonNull
  public final TextView floatText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView previewText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView titleText3;

  private WidgetDetailCustomAirConditionerBinding(@NonNull View rootView,
      @NonNull CheckBox effectCheckBox, @NonNull Group effectGroup, @NonNull TextView floatText,
      @NonNull TextView openText, @NonNull TextView previewText, @NonNull TextView titleText,
      @NonNull TextView titleText2, @NonNull TextView titleText3) {
    this.rootView = rootView;
    this.effectCheckBox = effectCheckBox;
    this.effectGroup = effectGroup;
    this.floatText = floatText;
    this.openText = openText;
    this.previewText = previewText;
    this.titleText = titleText;
    this.titleText2 = titleText2;
    this.titleText3 = titleText3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomAirConditionerBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below, and the return inside runs
    // only when all eight views are found. The checks run top to bottom, so with both tvFloat and
    // tvTitle absent, id still holds tvFloat's value when the break fires.
    missingId: {
      id = R.id.cbEffect;
      CheckBox effectCheckBox = rootView.findViewById(R.id.cbEffect);
      if (effectCheckBox == null) {
        break missingId;
      }

      id = R.id.gpEffect;
      Group effectGroup = rootView.findViewById(R.id.gpEffect);
      if (effectGroup == null) {
        break missingId;
      }

      id = R.id.tvFloat;
      TextView floatText = rootView.findViewById(R.id.tvFloat);
      if (floatText == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView openText = rootView.findViewById(R.id.tvOpen);
      if (openText == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView previewText = rootView.findViewById(R.id.tvPreview);
      if (previewText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // These last two ids come from the fully qualified R class, not the imported one, and id
      // records whichever one is used.
      id = com.dalritro.pipi.wallpaper.R.id.tvTitle2;
      TextView titleText2 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTitle2);
      if (titleText2 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvTitle3;
      TextView titleText3 = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTitle3);
      if (titleText3 == null) {
        break missingId;
      }

      return new WidgetDetailCustomAirConditionerBinding(rootView, effectCheckBox, effectGroup,
          floatText, openText, previewText, titleText, titleText2, titleText3);
    }
    // getResourceName turns the recorded int into a name of the form package:id/entry, which is
    // appended to the decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }

  @NonNull
  public static WidgetDetailCustomAirConditionerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflation, because the layout has nowhere to go and bind
    // needs a view to search.
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The two-argument inflate attaches the new views to a non-null parent, which is why bind then
    // searches parent and not a returned view.
    inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_custom_air_conditioner, parent);
    return bind(parent);
  }
}
