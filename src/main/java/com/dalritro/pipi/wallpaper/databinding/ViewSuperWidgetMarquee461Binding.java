/*
 * Binds the view_super_widget_marquee_46_1 layout to typed fields. inflate builds the view tree
 * and passes it to bind, which resolves ten child views by id and hands them, with the root, to
 * the private constructor. It looks up the same ids as ViewSuperWidgetIos461Binding except
 * tvTodayStepTitle and tvYearLast, so this layout needs the battery and storage groups, their
 * sector progress bars and texts, and the month progress bar. Fields are final and set once. bind
 * throws a NullPointerException naming the first id it cannot find, so a caller receives either a
 * full binding or an exception.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleHorizontalProgressBar;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.progress.SimpleSectorProgressBar;

import unnamed.StringDecoder;

public final class ViewSuperWidgetMarquee461Binding implements ViewBinding {
  /**
   * Holds the same object as the public root field; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final SimpleSectorProgressBar batteryProgress;

  @NonNull
  public final SimpleHorizontalProgressBar monthLastProgress;

  @NonNull
  public final SimpleSectorProgressBar storageProgress;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout storageLayout;

  @NonNull
  public final TextView batteryText;

  @NonNull
  public final TextView monthLastText;

  @NonNull
  public final TextView storageText;

  @NonNull
  public final TextView todayStepText;

  /**
   * Called only from bind after all ten lookups succeed, so every argument is non-null; rootView
   * and root are the same object.
   */
  private ViewSuperWidgetMarquee461Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout batteryLayout,
      @NonNull ConstraintLayout storageLayout, @NonNull ImageView backgroundImage,
      @NonNull SimpleSectorProgressBar batteryProgress,
      @NonNull SimpleHorizontalProgressBar monthLastProgress,
      @NonNull SimpleSectorProgressBar storageProgress, @NonNull TextView batteryText,
      @NonNull TextView monthLastText, @NonNull TextView storageText,
      @NonNull TextView todayStepText) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.backgroundImage = backgroundImage;
    this.batteryProgress = batteryProgress;
    this.monthLastProgress = monthLastProgress;
    this.storageProgress = storageProgress;
    this.root = root;
    this.storageLayout = storageLayout;
    this.batteryText = batteryText;
    this.monthLastText = monthLastText;
    this.storageText = storageText;
    this.todayStepText = todayStepText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuperWidgetMarquee461Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is then called on it.
   */
  @NonNull
  public static ViewSuperWidgetMarquee461Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false still gives the root fitting layout params, while
    // attaching stays a separate step below.
    View root = inflater.inflate(R.layout.view_super_widget_marquee_46_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast throws ClassCastException; a view found under
   * an id but of the wrong type fails the same way at its assignment.
   */
  @NonNull
  public static ViewSuperWidgetMarquee461Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The checks run in this order, so if both clStorage and tvStorage are missing, the
      // exception names clStorage.
      ConstraintLayout batteryLayout = rootView.findViewById(R.id.clBattery);
      if (batteryLayout == null) {
        id = R.id.clBattery;
        break missingId;
      }
      ConstraintLayout storageLayout = rootView.findViewById(R.id.clStorage);
      if (storageLayout == null) {
        id = R.id.clStorage;
        break missingId;
      }
      // This id, like pbBattery and tvBattery, comes from the fully qualified R class rather than
      // the imported one that supplies the layout.
      ImageView backgroundImage = rootView.findViewById(com.dream.tmbz.R.id.ivBg);
      if (backgroundImage == null) {
        id = com.dream.tmbz.R.id.ivBg;
        break missingId;
      }
      SimpleSectorProgressBar batteryProgress = rootView.findViewById(com.dream.tmbz.R.id.pbBattery);
      if (batteryProgress == null) {
        id = com.dream.tmbz.R.id.pbBattery;
        break missingId;
      }
      SimpleHorizontalProgressBar monthLastProgress = rootView.findViewById(R.id.pbMonthLast);
      if (monthLastProgress == null) {
        id = R.id.pbMonthLast;
        break missingId;
      }
      SimpleSectorProgressBar storageProgress = rootView.findViewById(R.id.pbStorage);
      if (storageProgress == null) {
        id = R.id.pbStorage;
        break missingId;
      }
      TextView batteryText = rootView.findViewById(com.dream.tmbz.R.id.tvBattery);
      if (batteryText == null) {
        id = com.dream.tmbz.R.id.tvBattery;
        break missingId;
      }
      TextView monthLastText = rootView.findViewById(R.id.tvMonthLast);
      if (monthLastText == null) {
        id = R.id.tvMonthLast;
        break missingId;
      }
      TextView storageText = rootView.findViewById(R.id.tvStorage);
      if (storageText == null) {
        id = R.id.tvStorage;
        break missingId;
      }
      TextView todayStepText = rootView.findViewById(R.id.tvTodayStep);
      if (todayStepText == null) {
        id = R.id.tvTodayStep;
        break missingId;
      }

      // Reached only when every lookup succeeds; rootView fills both the private rootView and the
      // public root.
      return new ViewSuperWidgetMarquee461Binding((ConstraintLayout) rootView, root, batteryLayout,
          storageLayout, backgroundImage, batteryProgress, monthLastProgress, storageProgress,
          batteryText, monthLastText, storageText, todayStepText);
    }
    // Reached only through a break, with id holding the first missing view; getResourceName turns
    // it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
