/*
 * Gives typed access to a guide layout made of a ConstraintLayout root, two images and one text
 * label. Construction goes through bind, reached either directly or after one of the inflate
 * overloads loads the layout. Each child is looked up once and stored in a final field.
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

public final class GuideLookPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgHomePet;

  /**
   * Bound to the view with id tv1, not to an id named petLabel.
   */
  @NonNull
  public final TextView petLabel;

  private GuideLookPetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView imgHomePet, @NonNull TextView petLabel) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgHomePet = imgHomePet;
    this.petLabel = petLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLookPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLookPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_look_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLookPetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgHomePet;
      ImageView imgHomePet = rootView.findViewById(id);
      if (imgHomePet == null) {
        break missingId;
      }

      // The search uses tv1 from com.dream.tmbz.R and stores the result as petLabel. A missing tv1
      // is reported by its resource name.
      id = com.dream.tmbz.R.id.tv1;
      TextView petLabel = rootView.findViewById(id);
      if (petLabel == null) {
        break missingId;
      }

      return new GuideLookPetBinding((ConstraintLayout) rootView, img1, imgHomePet, petLabel);
    }
    // id holds whichever lookup failed first. getResourceName gives its full name, which is
    // appended to the string returned by StringDecoder.decode to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
