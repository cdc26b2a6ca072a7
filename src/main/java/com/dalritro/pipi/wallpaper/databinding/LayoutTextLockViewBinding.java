/*
 * Gives typed access to the text-lock layout: a ConstraintLayout root with a Lottie animation, an
 * app RecyclerView, a TextLockerView, two check boxes, three nested ConstraintLayouts, two images
 * and five text views. inflate always creates the view detached and then adds it to the parent
 * only on request. bind resolves all fifteen children before any binding object exists, so a
 * caller gets either every field non-null or an exception.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView;

import unnamed.StringDecoder;

public final class LayoutTextLockViewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, the ViewBinding way to get the inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id lav, not an id named after this field.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Filled from the view with id rcvListApp.
   */
  @NonNull
  public final RecyclerView appList;

  /**
   * Filled from the view with id textLockView.
   */
  @NonNull
  public final TextLockerView textLockerView;

  @NonNull
  public final CheckBox cbTextLockHome;

  @NonNull
  public final CheckBox cbTextLockVoice;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cl2;

  @NonNull
  public final ConstraintLayout cl3;

  @NonNull
  public final ImageView imgTextLockGuide;

  @NonNull
  public final ImageView imgTextLockSet;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAddApp;

  @NonNull
  public final TextView tvHintInfo;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvTextLockCourse;

  private LayoutTextLockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RecyclerView appList,
      @NonNull TextLockerView textLockerView, @NonNull CheckBox cbTextLockHome,
      @NonNull CheckBox cbTextLockVoice, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout cl2, @NonNull ConstraintLayout cl3,
      @NonNull ImageView imgTextLockGuide, @NonNull ImageView imgTextLockSet, @NonNull TextView tv1,
      @NonNull TextView tvAddApp, @NonNull TextView tvHintInfo, @NonNull TextView tvSet,
      @NonNull TextView tvTextLockCourse) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.appList = appList;
    this.textLockerView = textLockerView;
    this.cbTextLockHome = cbTextLockHome;
    this.cbTextLockVoice = cbTextLockVoice;
    this.cl1 = cl1;
    this.cl2 = cl2;
    this.cl3 = cl3;
    this.imgTextLockGuide = imgTextLockGuide;
    this.imgTextLockSet = imgTextLockSet;
    this.tv1 = tv1;
    this.tvAddApp = tvAddApp;
    this.tvHintInfo = tvHintInfo;
    this.tvSet = tvSet;
    this.tvTextLockCourse = tvTextLockCourse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even with a parent, so the parent only supplies layout params here.
    // The explicit addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_text_lock_view, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextLockViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so every break leaves it at the first id whose view was not
    // found, which is what the error message reports.
    int id;
    // Lookups run in the order written and stop at the first miss. For example, if cbTextLockHome
    // exists but cbTextLockVoice does not, id is R.id.cbTextLockVoice and no later id is checked.
    missingId: {
      id = R.id.cbTextLockHome;
      CheckBox cbTextLockHome = rootView.findViewById(id);
      if (cbTextLockHome == null) {
        break missingId;
      }

      id = R.id.cbTextLockVoice;
      CheckBox cbTextLockVoice = rootView.findViewById(id);
      if (cbTextLockVoice == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      // Unlike most lookups here, this id and those of cl3 and tvTextLockCourse come from the
      // com.dalritro.pipi.wallpaper R class rather than the imported one.
      id = com.dalritro.pipi.wallpaper.R.id.cl2;
      ConstraintLayout cl2 = rootView.findViewById(id);
      if (cl2 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.cl3;
      ConstraintLayout cl3 = rootView.findViewById(id);
      if (cl3 == null) {
        break missingId;
      }

      id = R.id.imgTextLockGuide;
      ImageView imgTextLockGuide = rootView.findViewById(id);
      if (imgTextLockGuide == null) {
        break missingId;
      }

      id = R.id.imgTextLockSet;
      ImageView imgTextLockSet = rootView.findViewById(id);
      if (imgTextLockSet == null) {
        break missingId;
      }

      id = R.id.lav;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.rcvListApp;
      RecyclerView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.textLockView;
      TextLockerView textLockerView = rootView.findViewById(id);
      if (textLockerView == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAddApp;
      TextView tvAddApp = rootView.findViewById(id);
      if (tvAddApp == null) {
        break missingId;
      }

      id = R.id.tvHintInfo;
      TextView tvHintInfo = rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvTextLockCourse;
      TextView tvTextLockCourse = rootView.findViewById(id);
      if (tvTextLockCourse == null) {
        break missingId;
      }

      // Constructor arguments follow field order, not lookup order. The cast throws
      // ClassCastException if the root is not a ConstraintLayout, and no check above guards
      // against that.
      return new LayoutTextLockViewBinding((ConstraintLayout) rootView, animationView, appList,
          textLockerView, cbTextLockHome, cbTextLockVoice, cl1, cl2, cl3, imgTextLockGuide,
          imgTextLockSet, tv1, tvAddApp, tvHintInfo, tvSet, tvTextLockCourse);
    }
    // getResourceName returns a name in package:type/entry form and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
