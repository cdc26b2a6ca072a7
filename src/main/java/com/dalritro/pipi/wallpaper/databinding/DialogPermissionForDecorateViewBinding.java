/*
 * Binds the dialog_permission_for_decorate_view layout's fourteen required views to typed final
 * fields: two nested ConstraintLayouts, three ImageViews and nine TextViews. inflate inflates the
 * layout and passes the root to bind. bind looks the fourteen up by id one after another and
 * builds the immutable binding only when all are present. A missing view, or a root of another
 * type, ends in an exception. The layout resource and the tv12 id are read from
 * com.dalritro.pipi.wallpaper.R, and the other ids from the imported com.dream.tmbz.R.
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

import unnamed.StringDecoder;

/**
 * As a ViewBinding, getRoot hands out the top layout, which is separate from the clAccessible and
 * clFloat children held in the public fields.
 */
public final class DialogPermissionForDecorateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccessible;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv12;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tv31;

  @NonNull
  public final TextView tv32;

  @NonNull
  public final TextView tvAccessible;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvFloat;

  /**
   * Private, so the fourteen children reach it only through bind, in the same order as the
   * lookups.
   */
  private DialogPermissionForDecorateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccessible, @NonNull ConstraintLayout clFloat,
      @NonNull ImageView close, @NonNull ImageView img21, @NonNull ImageView img31,
      @NonNull TextView tv11, @NonNull TextView tv12, @NonNull TextView tv21,
      @NonNull TextView tv22, @NonNull TextView tv31, @NonNull TextView tv32,
      @NonNull TextView tvAccessible, @NonNull TextView tvCourse, @NonNull TextView tvFloat) {
    this.rootView = rootView;
    this.clAccessible = clAccessible;
    this.clFloat = clFloat;
    this.close = close;
    this.img21 = img21;
    this.img31 = img31;
    this.tv11 = tv11;
    this.tv12 = tv12;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tv31 = tv31;
    this.tv32 = tv32;
    this.tvAccessible = tvAccessible;
    this.tvCourse = tvCourse;
    this.tvFloat = tvFloat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionForDecorateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionForDecorateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named with its full class because the R imported in this file is
    // com.dream.tmbz.R.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_permission_for_decorate_view, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument overload passes null
    // with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionForDecorateViewBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // break leaves this block with id still set to the lookup that returned null, so the code
    // after the block names that view.
    missingId: {
      id = R.id.clAccessible;
      ConstraintLayout clAccessible = rootView.findViewById(id);
      if (clAccessible == null) {
        break missingId;
      }

      id = R.id.clFloat;
      ConstraintLayout clFloat = rootView.findViewById(id);
      if (clFloat == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.img21;
      ImageView img21 = rootView.findViewById(id);
      if (img21 == null) {
        break missingId;
      }

      id = R.id.img31;
      ImageView img31 = rootView.findViewById(id);
      if (img31 == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      // This id is read from com.dalritro.pipi.wallpaper.R, unlike the ids around it.
      id = com.dalritro.pipi.wallpaper.R.id.tv12;
      TextView tv12 = rootView.findViewById(id);
      if (tv12 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      id = R.id.tv32;
      TextView tv32 = rootView.findViewById(id);
      if (tv32 == null) {
        break missingId;
      }

      id = R.id.tvAccessible;
      TextView tvAccessible = rootView.findViewById(id);
      if (tvAccessible == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvFloat;
      TextView tvFloat = rootView.findViewById(id);
      if (tvFloat == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed in is a ConstraintLayout.
      return new DialogPermissionForDecorateViewBinding((ConstraintLayout) rootView, clAccessible,
          clFloat, close, img21, img31, tv11, tv12, tv21, tv22, tv31, tv32, tvAccessible, tvCourse,
          tvFloat);
    }
    // Example: if tvCourse is absent, the first twelve lookups succeed, the thirteenth breaks out,
    // and the message ends with the resource name of the tvCourse id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
