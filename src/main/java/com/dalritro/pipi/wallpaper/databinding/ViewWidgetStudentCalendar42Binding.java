/*
 * Binds a layout with a background image and two numbered sets of four text views, tvPinyin1 to
 * tvPinyin4 and tvText1 to tvText4. bind looks up all nine children in a fixed order, background
 * first, then the four pinyin views, then the four text views, and throws on the first one absent
 * with its resource name. The inflate overloads inflate the layout and pass its root to bind; the
 * references are final and tied to that one tree.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewWidgetStudentCalendar42Binding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull public final ImageView ivViewBg;

  /**
   * The pinyin and text fields share index numbers 1 to 4; the shown code pairs them only by name
   * and assigns each from its own id.
   */
  @NonNull public final TextView tvPinyin1;

  @NonNull public final TextView tvPinyin2;

  @NonNull public final TextView tvPinyin3;

  @NonNull public final TextView tvPinyin4;

  @NonNull public final TextView tvText1;

  @NonNull public final TextView tvText2;

  @NonNull public final TextView tvText3;

  @NonNull public final TextView tvText4;

  /**
   * Reached only from bind with all nine children already found non-null.
   */
  private ViewWidgetStudentCalendar42Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivViewBg, @NonNull TextView tvPinyin1, @NonNull TextView tvPinyin2,
      @NonNull TextView tvPinyin3, @NonNull TextView tvPinyin4, @NonNull TextView tvText1,
      @NonNull TextView tvText2, @NonNull TextView tvText3, @NonNull TextView tvText4) {
    this.rootLayout = rootLayout;
    this.ivViewBg = ivViewBg;
    this.tvPinyin1 = tvPinyin1;
    this.tvPinyin2 = tvPinyin2;
    this.tvPinyin3 = tvPinyin3;
    this.tvPinyin4 = tvPinyin4;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvText4 = tvText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewWidgetStudentCalendar42Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetStudentCalendar42Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so attaching, if any, goes through addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_widget_student_calendar_42, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetStudentCalendar42Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Lookups run in declaration order, and each sets id first, so a break reports the earliest
    // missing view in that order.
    missingId: {
      id = R.id.ivViewBg;
      ImageView ivViewBg = rootView.findViewById(id);
      if (ivViewBg == null) {
        break missingId;
      }

      id = R.id.tvPinyin1;
      TextView tvPinyin1 = rootView.findViewById(id);
      if (tvPinyin1 == null) {
        break missingId;
      }

      id = R.id.tvPinyin2;
      TextView tvPinyin2 = rootView.findViewById(id);
      if (tvPinyin2 == null) {
        break missingId;
      }

      id = R.id.tvPinyin3;
      TextView tvPinyin3 = rootView.findViewById(id);
      if (tvPinyin3 == null) {
        break missingId;
      }

      id = R.id.tvPinyin4;
      TextView tvPinyin4 = rootView.findViewById(id);
      if (tvPinyin4 == null) {
        break missingId;
      }

      // The text views are searched only after all four pinyin views are found; if tvPinyin2 and
      // tvText1 are both missing, only tvPinyin2 is reported.
      id = R.id.tvText1;
      TextView tvText1 = rootView.findViewById(id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvText2;
      TextView tvText2 = rootView.findViewById(id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tvText3;
      TextView tvText3 = rootView.findViewById(id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tvText4;
      TextView tvText4 = rootView.findViewById(id);
      if (tvText4 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass, so a wrong root
      // type surfaces as ClassCastException only when no child is missing.
      return new ViewWidgetStudentCalendar42Binding((ConstraintLayout) rootView, ivViewBg,
          tvPinyin1, tvPinyin2, tvPinyin3, tvPinyin4, tvText1, tvText2, tvText3, tvText4);
    }
    // The resource name for the failing id, such as one ending in id/tvText4, is appended to the
    // string StringDecoder.decode returns and thrown as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
