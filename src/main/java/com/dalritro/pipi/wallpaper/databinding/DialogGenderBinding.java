/*
 * Binds the dialog_gender layout to typed fields for three ImageViews and one TextView. inflate
 * inflates the layout and passes its root to bind. bind looks up each child in turn, throwing for
 * the first missing id, and otherwise builds an immutable instance whose fields callers use
 * without further lookups.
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

public final class DialogGenderBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so that argument must be the layout's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView boysImage;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView girlImage;

  @NonNull
  public final TextView label1;

  /**
   * Private so that bind, having checked every child, is the only way to obtain an instance.
   */
  private DialogGenderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView boysImage,
      @NonNull ImageView close, @NonNull ImageView girlImage, @NonNull TextView label1) {
    this.rootView = rootView;
    this.boysImage = boysImage;
    this.close = close;
    this.girlImage = girlImage;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind then casts.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_gender, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The field boysImage is filled from the id boysImge, so renaming that id in the layout
      // means changing this line too.
      id = R.id.boysImge;
      ImageView boysImage = (ImageView) rootView.findViewById(id);
      if (boysImage == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      // girlImage likewise comes from the id girlImge, not from an id matching the field name.
      id = R.id.girlImge;
      ImageView girlImage = (ImageView) rootView.findViewById(id);
      if (girlImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1 = (TextView) rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      return new DialogGenderBinding((ConstraintLayout) rootView, boysImage, close, girlImage,
          label1);
    }
    // Reached only through a break, with id naming the view that was not found; its resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
                    .concat(missingId));
  }
}
