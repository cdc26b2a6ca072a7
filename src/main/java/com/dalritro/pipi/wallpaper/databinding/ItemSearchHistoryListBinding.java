/*
 * Turns the item_search_history_list layout into a holder of typed views. inflate builds the tree
 * and passes the root to bind. bind keeps the ConstraintLayout root twice, as getRoot and as
 * containerLayout, and adds an ImageView and a TextView found by id. The two ids come from
 * different R classes: imgHot from this package's R, tvTagName from com.dream.tmbz.R. A missing
 * child ends bind with a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemSearchHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView hotImage;

  @NonNull
  public final TextView tagName;

  private ItemSearchHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView hotImage,
      @NonNull TextView tagName) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.hotImage = hotImage;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root carries no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching happens through addView afterwards,
    // so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_search_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // The root is reused as containerLayout without a lookup. Because the cast comes before any
      // id is set, a root of the wrong type throws ClassCastException instead of reaching the
      // missing-view path.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.imgHot;
      ImageView hotImage = rootView.findViewById(id);
      if (hotImage == null) {
        break missingId;
      }

      // This id is read from com.dream.tmbz.R, while the layout and imgHot use
      // com.dalritro.pipi.wallpaper.R.
      id = com.dream.tmbz.R.id.tvTagName;
      TextView tagName = rootView.findViewById(id);
      if (tagName == null) {
        break missingId;
      }

      return new ItemSearchHistoryListBinding((ConstraintLayout) rootView, containerLayout,
          hotImage, tagName);
    }
    // id holds the first view that was not found. Its name is resolved through the root's
    // Resources and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
