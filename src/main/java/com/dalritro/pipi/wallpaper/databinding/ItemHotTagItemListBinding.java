/*
 * Binds item_hot_tag_item_list, a CardView root holding a cover ImageView and a name TextView.
 * inflate builds the tree and delegates to bind, which looks up imgCover and then tvName. bind
 * returns a binding only if both are found. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHotTagItemListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView nameText;

  private ItemHotTagItemListBinding(@NonNull CardView rootView, @NonNull ImageView coverImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotTagItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTagItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets layout params for it, but addView happens only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_hot_tag_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTagItemListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // If imgCover is absent, tvName is never searched, so a layout missing both reports only
      // imgCover.
      ImageView coverImage = rootView.findViewById(R.id.imgCover);
      if (coverImage == null) {
        id = R.id.imgCover;
        break missingId;
      }

      TextView nameText = rootView.findViewById(R.id.tvName);
      if (nameText == null) {
        id = R.id.tvName;
        break missingId;
      }

      // The root must be a CardView for the cast. The two children go to the constructor in
      // cover-then-name order.
      return new ItemHotTagItemListBinding((CardView) rootView, coverImage, nameText);
    }
    // The resource name of the failed ID, imgCover or tvName, is appended to the decoded message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
