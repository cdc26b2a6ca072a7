/*
 * Binds the pet detail layout to typed view references. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up a close image, a PetView4Act and a text view by id,
 * then wraps them with the root in a holder whose fields cannot be reassigned. Inflating fresh and
 * binding an existing root end in the same bind call, so a layout missing any of the three ids
 * fails the same way.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.pet.PetView4Act;

import unnamed.StringDecoder;

public final class ActivityPetDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final PetView4Act petView;

  @NonNull
  public final TextView openPetText;

  private ActivityPetDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeImage,
      @NonNull PetView4Act petView, @NonNull TextView openPetText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.petView = petView;
    this.openPetText = openPetText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params, and attaching
    // is done by hand below; passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_pet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPetDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block while id still holds that lookup's id. The code
    // after the block therefore names the first missing view. If every view is found, the method
    // returns from inside the block.
    missingId: {
      id = R.id.imgClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.petView;
      PetView4Act petView = rootView.findViewById(id);
      if (petView == null) {
        break missingId;
      }

      id = R.id.tvOpenPet;
      TextView openPetText = rootView.findViewById(id);
      if (openPetText == null) {
        break missingId;
      }

      return new ActivityPetDetailBinding((RelativeLayout) rootView, closeImage, petView,
          openPetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
