/*
 * Binds dialog_add_pet_for_double, which holds under a ConstraintLayout root two leading images, a
 * close image, two pet images, three text views and two replace-pet text views. bind resolves the
 * ten views one by one in a fixed order; the first lookup that returns null ends the labeled
 * block, and the code after it throws a NullPointerException naming that id. Both inflate
 * overloads build the view tree and delegate to bind, so every binding returned has all ten fields
 * non-null.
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

public final class DialogAddPetForDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView petImage1;

  @NonNull
  public final ImageView petImage2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView replacePetText1;

  @NonNull
  public final TextView replacePetText2;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private DialogAddPetForDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView closeImage,
      @NonNull ImageView petImage1, @NonNull ImageView petImage2, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView replacePetText1,
      @NonNull TextView replacePetText2) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.closeImage = closeImage;
    this.petImage1 = petImage1;
    this.petImage2 = petImage2;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.replacePetText1 = replacePetText1;
    this.replacePetText2 = replacePetText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPetForDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPetForDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true the view is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_pet_for_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPetForDoubleBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id that failed.
    // With imgPet2 missing, the first four lookups succeed, the fifth breaks, and the message
    // names R.id.imgPet2.
    int id;
    missingId: {
      id = R.id.img1;
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgPet1;
      ImageView petImage1 = rootView.findViewById(id);
      if (petImage1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgPet2;
      ImageView petImage2 = rootView.findViewById(id);
      if (petImage2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvReplacePet1;
      TextView replacePetText1 = rootView.findViewById(id);
      if (replacePetText1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvReplacePet2;
      TextView replacePetText2 = rootView.findViewById(id);
      if (replacePetText2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root itself is cast, so a root that is
      // not a ConstraintLayout throws ClassCastException here.
      return new DialogAddPetForDoubleBinding((ConstraintLayout) rootView, firstImage, secondImage,
          closeImage, petImage1, petImage2, text1, text2, text3, replacePetText1, replacePetText2);
    }
    // Runs only after a break; the missing id's resource name is appended to the string
    // StringDecoder returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
