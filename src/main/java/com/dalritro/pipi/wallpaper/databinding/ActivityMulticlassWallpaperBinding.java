/*
 * Wraps the views of the activity_multiclass_wallpaper layout: two lists, a GalleryRecyclerView
 * and a plain RecyclerView, two SelectTextView toggles, several image and text views, and two
 * ConstraintLayout containers. inflate creates the tree and delegates to bind. bind fetches each
 * of the eighteen views by id in a fixed order. It stops at the first missing one and reports it
 * by resource name; otherwise it passes them all to the private constructor, whose final fields
 * keep those references for the life of the binding.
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

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.base.custom.GalleryRecyclerView;
import com.dalritro.pipi.wallpaper.base.custom.SelectTextView;

import unnamed.StringDecoder;

public final class ActivityMulticlassWallpaperBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled from the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelectTextView cbAutoMode;

  @NonNull
  public final SelectTextView cbVoice;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img31;

  @NonNull
  public final ImageView img41;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgCol;

  @NonNull
  public final ImageView imgDown;

  @NonNull
  public final ImageView imgHistory;

  @NonNull
  public final GalleryRecyclerView rcvList;

  @NonNull
  public final RecyclerView rcvMultiModeList;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv41;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvSet;

  /**
   * Private, so the only way to get an instance is through bind, after each view has been found.
   */
  private ActivityMulticlassWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelectTextView cbAutoMode, @NonNull SelectTextView cbVoice,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clTitle, @NonNull ImageView img21,
      @NonNull ImageView img31, @NonNull ImageView img41, @NonNull ImageView imgBack,
      @NonNull ImageView imgCol, @NonNull ImageView imgDown, @NonNull ImageView imgHistory,
      @NonNull GalleryRecyclerView rcvList, @NonNull RecyclerView rcvMultiModeList,
      @NonNull TextView tv1, @NonNull TextView tv21, @NonNull TextView tv41,
      @NonNull TextView tvCourse, @NonNull TextView tvSet) {
    this.rootView = rootView;
    this.cbAutoMode = cbAutoMode;
    this.cbVoice = cbVoice;
    this.cl1 = cl1;
    this.clTitle = clTitle;
    this.img21 = img21;
    this.img31 = img31;
    this.img41 = img41;
    this.imgBack = imgBack;
    this.imgCol = imgCol;
    this.imgDown = imgDown;
    this.imgHistory = imgHistory;
    this.rcvList = rcvList;
    this.rcvMultiModeList = rcvMultiModeList;
    this.tv1 = tv1;
    this.tv21 = tv21;
    this.tv41 = tv41;
    this.tvCourse = tvCourse;
    this.tvSet = tvSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMulticlassWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMulticlassWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and attaching happens
    // by hand on the next lines.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_multiclass_wallpaper, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so parent is required
    // whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMulticlassWallpaperBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of a failed lookup survives the break.
    int id;
    // Breaking out of this block skips the constructor call and goes straight to building the
    // error from id.
    missingId: {
      id = R.id.cbAutoMode;
      SelectTextView cbAutoMode = rootView.findViewById(id);
      if (cbAutoMode == null) {
        break missingId;
      }

      id = R.id.cbVoice;
      SelectTextView cbVoice = rootView.findViewById(id);
      if (cbVoice == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      // Ids are drawn from two R classes, com.dream.tmbz.R and com.dalritro.pipi.wallpaper.R, and
      // all are searched in the same tree.
      id = com.dalritro.pipi.wallpaper.R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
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

      id = com.dalritro.pipi.wallpaper.R.id.img41;
      ImageView img41 = rootView.findViewById(id);
      if (img41 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCol;
      ImageView imgCol = rootView.findViewById(id);
      if (imgCol == null) {
        break missingId;
      }

      id = R.id.imgDown;
      ImageView imgDown = rootView.findViewById(id);
      if (imgDown == null) {
        break missingId;
      }

      id = R.id.imgHistory;
      ImageView imgHistory = rootView.findViewById(id);
      if (imgHistory == null) {
        break missingId;
      }

      id = R.id.rcvList;
      // The result is assigned to the custom GalleryRecyclerView type, so the view under this id
      // must be that class or a subclass, or the assignment throws ClassCastException.
      GalleryRecyclerView rcvList = rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.rcvMultiModeList;
      RecyclerView rcvMultiModeList = rootView.findViewById(id);
      if (rcvMultiModeList == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv41;
      TextView tv41 = rootView.findViewById(id);
      if (tv41 == null) {
        break missingId;
      }

      id = R.id.tvCourse;
      TextView tvCourse = rootView.findViewById(id);
      if (tvCourse == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView tvSet = rootView.findViewById(id);
      if (tvSet == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view.
      return new ActivityMulticlassWallpaperBinding((ConstraintLayout) rootView, cbAutoMode,
          cbVoice, cl1, clTitle, img21, img31, img41, imgBack, imgCol, imgDown, imgHistory, rcvList,
          rcvMultiModeList, tv1, tv21, tv41, tvCourse, tvSet);
    }
    // Converts the failed id to its resource name, for example a name ending in id/tvSet if only
    // that last view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the StringDecoder.emptyString prefix joined with the resource name.
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
