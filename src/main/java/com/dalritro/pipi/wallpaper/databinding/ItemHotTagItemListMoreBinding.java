/*
 * Binds item_hot_tag_item_list_more, a CardView root holding one TextView exposed as moreText.
 * inflate builds the layout and calls bind, and bind can also be used on a view inflated
 * elsewhere. The result is a binding holding the root and tvMore, or a NullPointerException naming
 * tvMore if it is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHotTagItemListMoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView moreText;

  private ItemHotTagItemListMoreBinding(@NonNull CardView rootView, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotTagItemListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTagItemListMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false gives parent-appropriate layout params. Attaching
    // needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_hot_tag_item_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTagItemListMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // With only tvMore to find, the throw below is reached solely when that ID is missing under
    // the root.
    missingId: {
      TextView moreText = rootView.findViewById(R.id.tvMore);
      if (moreText == null) {
        id = R.id.tvMore;
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ItemHotTagItemListMoreBinding((CardView) rootView, moreText);
    }
    // Only tvMore can set id, so the message always ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
