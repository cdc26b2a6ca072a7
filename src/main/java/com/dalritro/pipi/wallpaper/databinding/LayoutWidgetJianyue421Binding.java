/*
 * Binds a wide calendar widget layout with a day text, a settings image and two more text views
 * under a RelativeLayout root. inflate feeds the inflated view to bind, which finds the four
 * children in order and throws on the first one missing, naming it.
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

public final class LayoutWidgetJianyue421Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView secondaryText;

  private LayoutWidgetJianyue421Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView dayText, @NonNull ImageView settingsImage, @NonNull TextView mainText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.settingsImage = settingsImage;
    this.mainText = mainText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetJianyue421Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetJianyue421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false keeps the parent's layout parameters, and
    // the flag below attaches the view. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_widget_jianyue_42_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetJianyue421Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break carries the id of the view that was null to the
    // code after the block.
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

      id = R.id.text;
      TextView mainText = rootView.findViewById(R.id.text);
      if (mainText == null) {
        break missingId;
      }

      // Like imgSet, tv2 is read from com.dream.tmbz.R. The text and day ids come from this
      // package's R.
      id = com.dream.tmbz.R.id.tv2;
      TextView secondaryText = rootView.findViewById(com.dream.tmbz.R.id.tv2);
      if (secondaryText == null) {
        break missingId;
      }

      return new LayoutWidgetJianyue421Binding((RelativeLayout) rootView, dayText, settingsImage,
          mainText, secondaryText);
    }
    // Resolves the recorded id to its full resource name, which ends the exception message. A
    // successful bind never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
