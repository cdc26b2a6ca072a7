/*
 * Binds the view_super_widget_ios_quaiobject_46_1 layout to typed fields. inflate builds the view
 * tree and passes it to bind, which resolves six child views by id and hands them, with the root,
 * to the private constructor. All fields are final and set once. bind stops at the first id it
 * cannot find and throws a NullPointerException naming that resource, so a binding is either
 * complete or never made. Here the short R import is the other R class; the layout and four of the
 * ids are taken from the fully qualified one.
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

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;

import unnamed.StringDecoder;

public final class ViewSuperWidgetIosQuaiobject461Binding implements ViewBinding {
  /**
   * Holds the same object as the public root field; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final SimpleHorizontalProgressBar monthLastProgress;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView monthLastText;

  @NonNull
  public final TextView todayStepText;

  @NonNull
  public final TextView todayStepTitleText;

  /**
   * Called only from bind once all six lookups succeed, so every argument is non-null.
   */
  private ViewSuperWidgetIosQuaiobject461Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ImageView backgroundImage,
      @NonNull SimpleHorizontalProgressBar monthLastProgress,
      @NonNull TextView dateText, @NonNull TextView monthLastText,
      @NonNull TextView todayStepText, @NonNull TextView todayStepTitleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.monthLastProgress = monthLastProgress;
    this.root = root;
    this.dateText = dateText;
    this.monthLastText = monthLastText;
    this.todayStepText = todayStepText;
    this.todayStepTitleText = todayStepTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperWidgetIosQuaiobject461Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ViewSuperWidgetIosQuaiobject461Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a non-null parent still shapes the root's layout params; attaching
    // happens by hand below, before bind runs.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_super_widget_ios_quaiobject_46_1,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast throws ClassCastException; a view found under
   * an id but of another type also fails with ClassCastException.
   */
  @NonNull
  public static ViewSuperWidgetIosQuaiobject461Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Checked first, so if ivBg and tvDate are both missing, the error names ivBg.
      ImageView backgroundImage = rootView.findViewById(R.id.ivBg);
      if (backgroundImage == null) {
        id = R.id.ivBg;
        break missingId;
      }
      SimpleHorizontalProgressBar monthLastProgress =
          rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.pbMonthLast);
      if (monthLastProgress == null) {
        id = com.dalritro.pipi.wallpaper.R.id.pbMonthLast;
        break missingId;
      }
      TextView dateText = rootView.findViewById(R.id.tvDate);
      if (dateText == null) {
        id = R.id.tvDate;
        break missingId;
      }
      TextView monthLastText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvMonthLast);
      if (monthLastText == null) {
        id = com.dalritro.pipi.wallpaper.R.id.tvMonthLast;
        break missingId;
      }
      TextView todayStepText = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTodayStep);
      if (todayStepText == null) {
        id = com.dalritro.pipi.wallpaper.R.id.tvTodayStep;
        break missingId;
      }
      TextView todayStepTitleText =
          rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.tvTodayStepTitle);
      if (todayStepTitleText == null) {
        id = com.dalritro.pipi.wallpaper.R.id.tvTodayStepTitle;
        break missingId;
      }

      // rootView fills both the private rootView and the public root.
      return new ViewSuperWidgetIosQuaiobject461Binding((ConstraintLayout) rootView, root,
          backgroundImage, monthLastProgress, dateText, monthLastText, todayStepText,
          todayStepTitleText);
    }
    // Reached only through a break, with id set to the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
