/*
 * Gives typed, final references to the views of the fragment_pet layout so callers do not look
 * them up by id. Callers either use inflate, which builds the view tree and passes its root to
 * bind, or call bind directly on a root they already have. bind looks up each child view once, in
 * a fixed order, and passes the results to the private constructor. A binding stays tied to the
 * one view tree it was built from, and bind throws as soon as one required child is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class FragmentPetBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout, so it is the top of the tree
   * that every public field belongs to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cbPetSwitch;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clNoPetHint;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final LottieAnimationView imgDoublePet1;

  @NonNull
  public final LottieAnimationView imgDoublePet2;

  @NonNull
  public final ImageView imgOpenPet;

  @NonNull
  public final LottieAnimationView imgSinglePet;

  @NonNull
  public final RecyclerView petList;

  @NonNull
  public final View v1;

  /**
   * Private so that instances come only from bind, which has already checked each child for null
   * before calling it.
   */
  private FragmentPetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cbPetSwitch,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clNoPetHint,
      @NonNull ImageView img1, @NonNull ImageView img21,
      @NonNull LottieAnimationView imgDoublePet1, @NonNull LottieAnimationView imgDoublePet2,
      @NonNull ImageView imgOpenPet, @NonNull LottieAnimationView imgSinglePet,
      @NonNull RecyclerView petList, @NonNull View v1) {
    this.rootView = rootView;
    this.cbPetSwitch = cbPetSwitch;
    this.cl1 = cl1;
    this.clNoPetHint = clNoPetHint;
    this.img1 = img1;
    this.img21 = img21;
    this.imgDoublePet1 = imgDoublePet1;
    this.imgDoublePet2 = imgDoublePet2;
    this.imgOpenPet = imgOpenPet;
    this.imgSinglePet = imgSinglePet;
    this.petList = petList;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root rather than the parent,
    // which bind needs for its cast; parent is used here only to build the root's layout params.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_pet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // For example, if cbPetSwitch is found but cl1 is not, the exception names cl1 and no later
    // ids are searched.
    missingId: {
      id = R.id.cbPetSwitch;
      TextView cbPetSwitch = rootView.findViewById(id);
      if (cbPetSwitch == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clNoPetHint;
      ConstraintLayout clNoPetHint = rootView.findViewById(id);
      if (clNoPetHint == null) {
        break missingId;
      }

      // img1 and v1 take their ids from com.dalritro.pipi.wallpaper.R, while the other lookups use
      // com.dream.tmbz.R. findViewById compares only the numeric value, so each id must match a
      // view in the inflated layout.
      id = com.dalritro.pipi.wallpaper.R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img21;
      ImageView img21 = rootView.findViewById(id);
      if (img21 == null) {
        break missingId;
      }

      id = R.id.imgDoublePet1;
      LottieAnimationView imgDoublePet1 = rootView.findViewById(id);
      if (imgDoublePet1 == null) {
        break missingId;
      }

      id = R.id.imgDoublePet2;
      LottieAnimationView imgDoublePet2 = rootView.findViewById(id);
      if (imgDoublePet2 == null) {
        break missingId;
      }

      id = R.id.imgOpenPet;
      ImageView imgOpenPet = rootView.findViewById(id);
      if (imgOpenPet == null) {
        break missingId;
      }

      id = R.id.imgSinglePet;
      LottieAnimationView imgSinglePet = rootView.findViewById(id);
      if (imgSinglePet == null) {
        break missingId;
      }

      id = R.id.petList;
      RecyclerView petList = rootView.findViewById(id);
      if (petList == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded. The root itself is cast, so a layout
      // whose top view is not a ConstraintLayout throws ClassCastException here.
      return new FragmentPetBinding((ConstraintLayout) rootView, cbPetSwitch, cl1, clNoPetHint,
          img1, img21, imgDoublePet1, imgDoublePet2, imgOpenPet, imgSinglePet, petList, v1);
    }
    // getResourceName turns the numeric id into its package:type/entry name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here as an unchecked exception, rather than leaving a null field to
    // fail later.
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
