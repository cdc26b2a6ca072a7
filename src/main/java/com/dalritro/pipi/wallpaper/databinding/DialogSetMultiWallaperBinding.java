/*
 * Binds the views of the dialog_set_multi_wallaper layout to typed final fields, so callers reach
 * them without repeating lookups. Either inflate overload ends in bind, and bind can also be given
 * a root that was inflated elsewhere. bind looks up all thirteen child views in a fixed order and
 * builds the object only when every one is found. Otherwise it throws, naming the resource of the
 * first id that is missing.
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

public final class DialogSetMultiWallaperBinding implements ViewBinding {
  /**
   * Private layout root, reached only through getRoot as the ViewBinding interface requires; bind
   * casts it to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMulti;

  @NonNull
  public final ConstraintLayout clSingle;

  @NonNull
  public final ConstraintLayout clVoiceNo;

  @NonNull
  public final ConstraintLayout clVoiceYes;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvMulti;

  @NonNull
  public final TextView tvSet;

  @NonNull
  public final TextView tvSingle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceNo;

  @NonNull
  public final TextView tvVoiceYes;

  /**
   * Private, so bind is the only way in, and every instance it creates holds a found view in each
   * field.
   */
  private DialogSetMultiWallaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMulti, @NonNull ConstraintLayout clSingle,
      @NonNull ConstraintLayout clVoiceNo, @NonNull ConstraintLayout clVoiceYes,
      @NonNull ImageView img1, @NonNull ImageView img2, @NonNull ImageView imgClose,
      @NonNull TextView tvMulti, @NonNull TextView tvSet, @NonNull TextView tvSingle,
      @NonNull TextView tvTitle, @NonNull TextView tvVoiceNo, @NonNull TextView tvVoiceYes) {
    this.rootView = rootView;
    this.clMulti = clMulti;
    this.clSingle = clSingle;
    this.clVoiceNo = clVoiceNo;
    this.clVoiceYes = clVoiceYes;
    this.img1 = img1;
    this.img2 = img2;
    this.imgClose = imgClose;
    this.tvMulti = tvMulti;
    this.tvSet = tvSet;
    this.tvSingle = tvSingle;
    this.tvTitle = tvTitle;
    this.tvVoiceNo = tvVoiceNo;
    this.tvVoiceYes = tvVoiceYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetMultiWallaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetMultiWallaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout root and not
    // the parent. The parent, when given, still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_set_multi_wallaper, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetMultiWallaperBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after a break it still
    // holds the id that failed.
    int id;
    missingId: {
      // findViewById searches the root and its descendants. Lookup order decides which absence is
      // reported: if clVoiceNo and tvTitle are both missing, the break happens at clVoiceNo and
      // only that id is named.
      id = R.id.clMulti;
      ConstraintLayout clMulti = rootView.findViewById(id);
      if (clMulti == null) {
        break missingId;
      }

      id = R.id.clSingle;
      ConstraintLayout clSingle = rootView.findViewById(id);
      if (clSingle == null) {
        break missingId;
      }

      id = R.id.clVoiceNo;
      ConstraintLayout clVoiceNo = rootView.findViewById(id);
      if (clVoiceNo == null) {
        break missingId;
      }

      id = R.id.clVoiceYes;
      ConstraintLayout clVoiceYes = rootView.findViewById(id);
      if (clVoiceYes == null) {
        break missingId;
      }

      // img1 and img2 take their ids from the other generated R class than most lookups here. Each
      // id must exist in the class named on its line.
      id = com.dalritro.pipi.wallpaper.R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvMulti;
      TextView tvMulti = rootView.findViewById(id);
      if (tvMulti == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      id = R.id.tvSingle;
      TextView tvSingle = rootView.findViewById(id);
      if (tvSingle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoiceNo;
      TextView tvVoiceNo = rootView.findViewById(id);
      if (tvVoiceNo == null) {
        break missingId;
      }

      id = R.id.tvVoiceYes;
      TextView tvVoiceYes = rootView.findViewById(id);
      if (tvVoiceYes == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of another type throws
      // ClassCastException even when every child was found.
      return new DialogSetMultiWallaperBinding((ConstraintLayout) rootView, clMulti, clSingle,
          clVoiceNo, clVoiceYes, img1, img2, imgClose, tvMulti, tvSet, tvSingle, tvTitle, tvVoiceNo,
          tvVoiceYes);
    }
    // Reached only through a break; getResourceName turns the numeric id into a name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with that resource name, so the failure shows which view the layout lacks.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
