/*
 * Wraps the layout_progress_bar2 view tree, holding its ConstraintLayout root, a Lottie animation
 * view and a text view so callers reach them without repeated lookups. Both inflate overloads end
 * in bind, which looks up each child by id in order and throws a NullPointerException naming the
 * first id that is absent. So a returned binding has every field set.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutProgressBar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView label;

  @NonNull
  public final TextView loadingName;

  /**
   * Private so that instances come only from bind, which has already found every view.
   */
  private LayoutProgressBar2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView label, @NonNull TextView loadingName) {
    this.rootView = rootView;
    this.label = label;
    this.loadingName = loadingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgressBar2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgressBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the parent only supplies layout params. Attaching
    // is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_progress_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgressBar2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.label;
      LottieAnimationView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.loadingName;
      TextView loadingName = rootView.findViewById(id);
      if (loadingName == null) {
        break missingId;
      }

      return new LayoutProgressBar2Binding((ConstraintLayout) rootView, label, loadingName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
