/*
 * Binds the item_multiclass_adapter_list layout, giving typed access to seven children: a
 * CardView, a ConstraintLayout group, three ImageViews, a TextureView and a TextView. inflate
 * creates the tree under a ConstraintLayout root and passes it to bind, which searches the whole
 * subtree for each id in turn. Lookups stop at the first absent child, so every instance holds all
 * seven views and none of them is null.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemMulticlassAdapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private, so bind is the only place instances are made, and bind passes only views that have
   * already been checked against null.
   */
  private ItemMulticlassAdapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout clAdd, @NonNull ImageView imgAdd,
      @NonNull ImageView imgClose, @NonNull ImageView imgCover, @NonNull TextureView playerView,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clAdd = clAdd;
    this.imgAdd = imgAdd;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.playerView = playerView;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMulticlassAdapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMulticlassAdapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, and only when attachToParent is true.
    // Inflating with parent still gives the root layout params generated by parent.
    View root = inflater.inflate(R.layout.item_multiclass_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMulticlassAdapterListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // findViewById searches the root and all of its descendants, so each child is found wherever
    // it sits in the tree, not only as a direct child.
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.clAdd;
      ConstraintLayout clAdd = rootView.findViewById(id);
      if (clAdd == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgAdd;
      ImageView imgAdd = rootView.findViewById(id);
      if (imgAdd == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      // The binding does nothing with this TextureView beyond finding it and storing it.
      id = com.dream.tmbz.R.id.playerView;
      TextureView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAdd;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      return new ItemMulticlassAdapterListBinding((ConstraintLayout) rootView, cardView, clAdd,
          imgAdd, imgClose, imgCover, playerView, tvAdd);
    }
    // Example: if clAdd and tvAdd are both missing, id still holds the clAdd id at this point, so
    // only clAdd is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
