/*
 * Binds item_hot_tag_list: a ConstraintLayout root with a RecyclerView of tags, a RelativeLayout,
 * and title and more TextViews. inflate builds the layout and passes it to bind. bind finds
 * rcvTagList and rl, casts the root as contentLayout, then finds tvMore and tvTagTitle. The
 * returned binding therefore holds the root twice: getRoot and contentLayout refer to the same
 * ConstraintLayout object. Any missing child ID stops bind with a NullPointerException naming that
 * ID.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHotTagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final TextView titleText;

  private ItemHotTagListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView moreText,
      @NonNull RelativeLayout relativeContainer, @NonNull RecyclerView tagList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.moreText = moreText;
    this.relativeContainer = relativeContainer;
    this.tagList = tagList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotTagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params without attaching. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_hot_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotTagListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // The lookup order is not field order. rcvTagList is checked first, so a layout missing both
      // rcvTagList and tvTagTitle reports rcvTagList.
      RecyclerView tagList = rootView.findViewById(R.id.rcvTagList);
      if (tagList == null) {
        id = R.id.rcvTagList;
        break missingId;
      }

      // rl comes from com.dalritro.pipi.wallpaper.R, while the other IDs here come from the
      // imported com.dream.tmbz.R. The break records the same qualified value that was searched
      // for.
      RelativeLayout relativeContainer = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.rl);
      if (relativeContainer == null) {
        id = com.dalritro.pipi.wallpaper.R.id.rl;
        break missingId;
      }

      // contentLayout is the root itself, not a child lookup, so it cannot fail as missing. The
      // cast runs before tvMore and tvTagTitle are searched: a non-ConstraintLayout root throws
      // ClassCastException here even if those IDs are also absent.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      TextView moreText = rootView.findViewById(R.id.tvMore);
      if (moreText == null) {
        id = R.id.tvMore;
        break missingId;
      }

      TextView titleText = rootView.findViewById(R.id.tvTagTitle);
      if (titleText == null) {
        id = R.id.tvTagTitle;
        break missingId;
      }

      // rootView and contentLayout are passed the same object, so changes made through one field
      // are visible through the other.
      return new ItemHotTagListBinding((ConstraintLayout) rootView, contentLayout, moreText,
          relativeContainer, tagList, titleText);
    }
    // id holds whichever of rcvTagList, rl, tvMore or tvTagTitle failed first. Its resource name
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
