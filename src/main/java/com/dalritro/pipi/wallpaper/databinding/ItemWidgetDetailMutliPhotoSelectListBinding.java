/*
 * Binds the item_widget_detail_mutli_photo_select_list layout: a ConstraintLayout root holding a
 * RecyclerView and three text views, all found by id. inflate builds the tree and passes the root
 * to bind. bind checks the four ids in a fixed order and throws at the first one missing, so at
 * most one missing view is reported. The ids come from two R classes, but findViewById matches
 * only on the int value, so each must resolve to a view inside this layout.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemWidgetDetailMutliPhotoSelectListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView rightTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemWidgetDetailMutliPhotoSelectListBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RecyclerView itemList, @NonNull final TextView rightTitle,
      @NonNull final TextView subTitle, @NonNull final TextView title) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.rightTitle = rightTitle;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailMutliPhotoSelectListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailMutliPhotoSelectListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot false keeps the inflated root as the
    // return value.
    View root = inflater.inflate(R.layout.item_widget_detail_mutli_photo_select_list, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailMutliPhotoSelectListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The list is checked first, followed by the right title, subtitle and title, in that order.
      id = R.id.rvItemList;
      RecyclerView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      // The right-title id is taken from the app's own R class, like the list id.
      id = R.id.tvRightTitle;
      TextView rightTitle = rootView.findViewById(id);
      if (rightTitle == null) {
        break missingId;
      }

      // This id and the title id come from the com.dream.tmbz R class.
      id = com.dream.tmbz.R.id.tvSubTitle;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // Last lookup. Reaching it means the other three views were found.
      id = com.dream.tmbz.R.id.tvTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // once all four views were found.
      return new ItemWidgetDetailMutliPhotoSelectListBinding((ConstraintLayout) rootView, itemList,
          rightTitle, subTitle, title);
    }
    // id holds the first id whose lookup failed, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
