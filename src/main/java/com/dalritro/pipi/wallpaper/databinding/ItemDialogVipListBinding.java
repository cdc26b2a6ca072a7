/*
 * Binds one row of the VIP list dialog: a ConstraintLayout top view containing a child layout with
 * id root and three text views for a source tip, a price and a time. inflate builds the row
 * detached, attaches it when asked and passes it to bind. bind resolves each child in order and
 * builds the holder, or throws naming the first view not found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

import unnamed.StringDecoder;

public final class ItemDialogVipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: this field holds the view found by the id root inside the tree.
   * findViewById also matches the view it is called on, so the two fields are the same object if
   * the top view carries that id.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Filled from the view whose id is tv1, so that id is what gets reported when this view is
   * missing.
   */
  @NonNull
  public final TextView tvSourceTip;

  @NonNull
  public final TextView tvVipListItemPrice;

  @NonNull
  public final TextView tvVipListItemTime;

  private ItemDialogVipListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView tvSourceTip,
      @NonNull TextView tvVipListItemPrice, @NonNull TextView tvVipListItemTime) {
    this.rootView = rootView;
    this.root = root;
    this.tvSourceTip = tvSourceTip;
    this.tvVipListItemPrice = tvVipListItemPrice;
    this.tvVipListItemTime = tvVipListItemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the row itself rather than parent; attaching is
    // done separately below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_dialog_vip_list, parent,
        false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogVipListBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id left at that view. If the price view is absent, root and
    // tv1 are found first, id becomes the price id, and the time view is never looked up.
    missingId: {
      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView tvSourceTip = rootView.findViewById(id);
      if (tvSourceTip == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvVipListItemPrice;
      TextView tvVipListItemPrice = rootView.findViewById(id);
      if (tvVipListItemPrice == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvVipListItemTime;
      TextView tvVipListItemTime = rootView.findViewById(id);
      if (tvVipListItemTime == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemDialogVipListBinding((ConstraintLayout) rootView, root, tvSourceTip,
          tvVipListItemPrice, tvVipListItemTime);
    }
    // The failed id becomes its resource name and is appended to the decoded text to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
