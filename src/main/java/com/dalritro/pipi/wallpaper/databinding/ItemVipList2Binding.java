/*
 * Binds a list item layout with a nested container and five text labels. The inflate overloads
 * inflate the layout and call bind. bind resolves the container first and then each label,
 * stopping at the first missing id. It returns a binding only when all six views are present.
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

public final class ItemVipList2Binding implements ViewBinding {
  /**
   * The view given to bind, distinct from the public root field below, which is found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under rootView. Because findViewById also matches the view it is called on, this
   * is the same object as rootView if the root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPre1;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvVipListItemPrice;

  @NonNull
  public final TextView tvVipListItemTime;

  private ItemVipList2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPre1, @NonNull TextView tvTag,
      @NonNull TextView tvVipListItemPrice, @NonNull TextView tvVipListItemTime) {
    this.rootView = rootView;
    this.root = root;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPre1 = tvPre1;
    this.tvTag = tvTag;
    this.tvVipListItemPrice = tvVipListItemPrice;
    this.tvVipListItemTime = tvVipListItemTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the item root. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_vip_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipList2Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvOriginPrice;
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvPre1;
      TextView tvPre1 = rootView.findViewById(id);
      if (tvPre1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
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

      // The root cast requires a ConstraintLayout. Both rootView and root are typed that way, but
      // they come from different steps: the argument itself versus a lookup by id.
      return new ItemVipList2Binding((ConstraintLayout) rootView, root, tvOriginPrice, tvPre1,
          tvTag, tvVipListItemPrice, tvVipListItemTime);
    }
    // Names the missing view by resource name. getResourceName throws instead if the id is not
    // known to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
