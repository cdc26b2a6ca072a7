/*
 * Binds a ConstraintLayout list item holding a Lottie animation view, a preview image and a type
 * label. The inflate overloads produce the view tree and call bind, which checks the three
 * children in a fixed order, so the exception always reports the earliest missing one even if
 * several are absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemMagicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final ImageView magicPreviewImage;

  @NonNull
  public final ImageView magicTypeLabel;

  private ItemMagicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimView, @NonNull ImageView magicPreviewImage,
      @NonNull ImageView magicTypeLabel) {
    this.rootView = rootView;
    this.lottieAnimView = lottieAnimView;
    this.magicPreviewImage = magicPreviewImage;
    this.magicTypeLabel = magicTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMagicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMagicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_magic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMagicListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Checked first: if both the animation view and the preview image are missing, only the
      // animation view's name is reported.
      id = R.id.lottieAnimView;
      LottieAnimationView lottieAnimView = rootView.findViewById(id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.magicPreviewImage;
      ImageView magicPreviewImage = rootView.findViewById(id);
      if (magicPreviewImage == null) {
        break missingId;
      }

      id = R.id.magictypeLabel;
      ImageView magicTypeLabel = rootView.findViewById(id);
      if (magicTypeLabel == null) {
        break missingId;
      }

      // Constructed only after all three lookups pass; the root cast to ConstraintLayout can still
      // throw ClassCastException for a root of another type.
      return new ItemMagicListBinding((ConstraintLayout) rootView, lottieAnimView,
          magicPreviewImage, magicTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
