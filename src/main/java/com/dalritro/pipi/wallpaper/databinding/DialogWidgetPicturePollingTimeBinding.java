/*
 * Binds the cancel label, the confirm label and a wheel picker of the
 * dialog_widget_picture_polling_time layout to typed fields. inflate builds the tree and passes
 * the root to bind. bind checks the three ids in order and throws NullPointerException naming the
 * first view it cannot find.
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

public final class DialogWidgetPicturePollingTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  /**
   * This WheelView is the com.pipi.wallpaper.view.wheel.view type, not the com.contrarywind one
   * used by other bindings in this package.
   */
  @NonNull
  public final WheelView timeWheel;

  private DialogWidgetPicturePollingTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView confirmText,
      @NonNull WheelView timeWheel) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.timeWheel = timeWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetPicturePollingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetPicturePollingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate LayoutParams here; the root is attached below if requested,
    // which needs a non-null parent.
    View root = inflater.inflate(
        com.dalritro.pipi.wallpaper.R.layout.dialog_widget_picture_polling_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetPicturePollingTimeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; if cancel and
    // confirm are found but the wheel is not, id is R.id.exemptDisturbTimeWheel.
    missingId: {
      id = R.id.cancel;
      TextView cancelText = (TextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirmText = (TextView) rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      // The field name and the layout id differ; the wheel is found only under
      // exemptDisturbTimeWheel.
      id = R.id.exemptDisturbTimeWheel;
      WheelView timeWheel = (WheelView) rootView.findViewById(id);
      if (timeWheel == null) {
        break missingId;
      }

      // Built only when all three lookups succeed; a root of another type than ConstraintLayout
      // throws ClassCastException.
      return new DialogWidgetPicturePollingTimeBinding((ConstraintLayout) rootView, cancelText,
          confirmText, timeWheel);
    }
    // The message ends with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
