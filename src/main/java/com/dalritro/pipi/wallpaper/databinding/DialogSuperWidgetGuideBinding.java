/*
 * Wraps the dialog_super_widget_guide layout, whose children include a step image, a step
 * container, four step labels, a check, a close and a title text view. inflate builds the layout
 * and calls bind. bind checks the nine children one by one and assembles an immutable holder, or
 * throws on the first absent view. Layout and first ids come from the imported R class, while
 * later ids come from com.dream.tmbz.R.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogSuperWidgetGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final LinearLayout llStep;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvTitle;

  private DialogSuperWidgetGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStep, @NonNull LinearLayout llStep, @NonNull TextView tvCheck,
      @NonNull TextView tvClose, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvStep4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStep = ivStep;
    this.llStep = llStep;
    this.tvCheck = tvCheck;
    this.tvClose = tvClose;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperWidgetGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperWidgetGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params since attachToRoot is false. Attaching is done
    // explicitly by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_super_widget_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperWidgetGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from this labelled block skips constructing the binding. The throw below then
    // reports whichever id was assigned last, which is the first lookup that returned null.
    missingId: {
      id = R.id.ivStep;
      ImageView ivStep = rootView.findViewById(id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.llStep;
      LinearLayout llStep = rootView.findViewById(id);
      if (llStep == null) {
        break missingId;
      }

      // From here on ids come from com.dream.tmbz.R rather than the imported R. Each value must
      // equal the id used in the inflated layout, or findViewById returns null and bind throws.
      id = com.dream.tmbz.R.id.tvCheck;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvStep1;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvStep2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvStep3;
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvStep4;
      TextView tvStep4 = rootView.findViewById(id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one; any other
      // type throws ClassCastException.
      return new DialogSuperWidgetGuideBinding((ConstraintLayout) rootView, ivStep, llStep, tvCheck,
          tvClose, tvStep1, tvStep2, tvStep3, tvStep4, tvTitle);
    }
    // Converting the id to its resource name makes the failure readable, for example ending in
    // id/tvStep3. If the id is not a known resource, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
