/*
 * Binds dialog_add_pet_for_single: two ConstraintLayout sections, a close image and three text
 * views are found under a ConstraintLayout root. bind checks them in a fixed order and throws a
 * NullPointerException naming the first id not found; inflate builds the tree from the layout and
 * passes it to bind.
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

public final class DialogAddPetForSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addPetLayout;

  @NonNull
  public final ConstraintLayout replacePetLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Private, so each instance comes from bind with every view already found.
   */
  private DialogAddPetForSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addPetLayout, @NonNull ConstraintLayout replacePetLayout,
      @NonNull ImageView closeImage, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.addPetLayout = addPetLayout;
    this.replacePetLayout = replacePetLayout;
    this.closeImage = closeImage;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPetForSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPetForSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_add_pet_for_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPetForSingleBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup. If tv21 is absent, clAddPet, clReplacePet, imgClose and
    // tv1 are found, id is R.id.tv21 at the break, and its resource name ends the message.
    int id;
    missingId: {
      id = R.id.clAddPet;
      ConstraintLayout addPetLayout = rootView.findViewById(id);
      if (addPetLayout == null) {
        break missingId;
      }

      id = R.id.clReplacePet;
      ConstraintLayout replacePetLayout = rootView.findViewById(id);
      if (replacePetLayout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // Field text2 is filled from the view with id tv21, and text3 below from tv31.
      id = R.id.tv21;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it is never the named missing view; any other
      // root type throws ClassCastException.
      return new DialogAddPetForSingleBinding((ConstraintLayout) rootView, addPetLayout,
          replacePetLayout, closeImage, text1, text2, text3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
