/*
 * Binds the dialog_exempt_disturb_time layout to typed fields: a confirm TextView, a WheelView, a
 * TextView label and a second label held as a plain View. inflate inflates the layout and hands
 * the root to bind. bind finds the four children in order and throws naming the first missing one.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.pipi.wallpaper.view.wheel.view.WheelView;

import unnamed.StringDecoder;

public final class DialogExemptDisturbTimeBinding implements ViewBinding {
  /**
   * bind fills this by casting its argument, so only the layout's own ConstraintLayout root is
   * accepted.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final WheelView exemptDisturbTimeWheel;

  @NonNull
  public final TextView label1;

  /**
   * Typed as View, and bind looks it up without a cast, so any widget type under this id is
   * accepted.
   */
  @NonNull
  public final View label2;

  private DialogExemptDisturbTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView confirm, @NonNull WheelView exemptDisturbTimeWheel,
      @NonNull TextView label1, @NonNull View label2) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.exemptDisturbTimeWheel = exemptDisturbTimeWheel;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExemptDisturbTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExemptDisturbTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root rather than the parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_exempt_disturb_time, parent, false);
    // With attachToParent true a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExemptDisturbTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirm = (TextView) rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.exemptDisturbTimeWheel;
      // The cast requires the view under this id to be the WheelView type from
      // com.pipi.wallpaper.view.wheel.view.
      WheelView exemptDisturbTimeWheel = (WheelView) rootView.findViewById(id);
      if (exemptDisturbTimeWheel == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1 = (TextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_2;
      View label2 = rootView.findViewById(id);
      if (label2 == null) {
        break missingId;
      }

      // All four children are non-null by this point, since each null lookup broke out of the
      // block.
      return new DialogExemptDisturbTimeBinding((ConstraintLayout) rootView, confirm,
          exemptDisturbTimeWheel, label1, label2);
    }
    // id holds the failed lookup, and its resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
                    .concat(missingId));
  }
}
