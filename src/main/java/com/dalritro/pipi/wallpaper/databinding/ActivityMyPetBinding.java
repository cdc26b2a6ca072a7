/*
 * Inflates a layout that holds a content area and a separate no-network area, and binds nine child
 * views plus the ConstraintLayout root. The children are two inner ConstraintLayouts, three
 * images, a RecyclerView and three texts. inflate always inflates detached, optionally attaches to
 * the parent, then calls bind. bind looks up each id in a fixed order and builds the binding only
 * when all nine are found; otherwise it throws with the resource name of the first one missing.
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

import unnamed.StringDecoder;

public final class ActivityMyPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the cl1 id; this and noNetLayout are the two inner ConstraintLayouts the binding
   * exposes.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Found under clNoNetRoot; its image and two texts are exposed below as noNetImage, noNetText1
   * and noNetText2.
   */
  @NonNull
  public final ConstraintLayout noNetLayout;

  @NonNull
  public final ImageView img1Image;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView noNetImage;

  /**
   * The RecyclerView found under rcvMyPetList.
   */
  @NonNull
  public final RecyclerView petList;

  @NonNull
  public final TextView tv1Text;

  @NonNull
  public final TextView noNetText1;

  @NonNull
  public final TextView noNetText2;

  /**
   * Private, so a binding can only come from bind, after every child lookup has succeeded.
   */
  private ActivityMyPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout noNetLayout,
      @NonNull ImageView img1Image, @NonNull ImageView closeImage, @NonNull ImageView noNetImage,
      @NonNull RecyclerView petList, @NonNull TextView tv1Text, @NonNull TextView noNetText1,
      @NonNull TextView noNetText2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.noNetLayout = noNetLayout;
    this.img1Image = img1Image;
    this.closeImage = closeImage;
    this.noNetImage = noNetImage;
    this.petList = petList;
    this.tv1Text = tv1Text;
    this.noNetText1 = noNetText1;
    this.noNetText2 = noNetText2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root is returned and then attached only on
    // request, keeping the binding's root equal to the inflated layout root.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_my_pet, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPetBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in the order below. The first null breaks out of the block with id
    // naming that view, and the lookups after it are skipped.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.clNoNetRoot;
      ConstraintLayout noNetLayout = (ConstraintLayout) rootView.findViewById(id);
      if (noNetLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img1;
      ImageView img1Image = (ImageView) rootView.findViewById(id);
      if (img1Image == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView noNetImage = (ImageView) rootView.findViewById(id);
      if (noNetImage == null) {
        break missingId;
      }

      id = R.id.rcvMyPetList;
      RecyclerView petList = (RecyclerView) rootView.findViewById(id);
      if (petList == null) {
        break missingId;
      }

      // tv1 is the same lookup pattern; a null here means the three earlier images and the list
      // were found but later views are not checked.
      id = R.id.tv1;
      TextView tv1Text = (TextView) rootView.findViewById(id);
      if (tv1Text == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView noNetText1 = (TextView) rootView.findViewById(id);
      if (noNetText1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView noNetText2 = (TextView) rootView.findViewById(id);
      if (noNetText2 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException even after all children were found.
      return new ActivityMyPetBinding((ConstraintLayout) rootView, contentLayout, noNetLayout,
          img1Image, closeImage, noNetImage, petList, tv1Text, noNetText1, noNetText2);
    }
    // For example, if only tvNoNet2 is missing, the id still holds tvNoNet2 and its full resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
