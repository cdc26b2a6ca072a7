/*
 * Binds the island pet section layout: a RecyclerView, a label, a masks ImageView and a seeMore
 * FrameLayout under a ConstraintLayout root. inflate produces the tree and passes it to bind. bind
 * resolves the four views in order and returns a holder of them, or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutDesktopIslandMainPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is held; its adapter and layout manager are set by callers,
   * not here.
   */
  @NonNull
  public final RecyclerView islandMainPetRecycler;

  @NonNull
  public final TextView label1;

  @NonNull
  public final ImageView masks;

  /**
   * seeMore is typed as a FrameLayout, so the layout must declare that id on a FrameLayout or a
   * subclass, otherwise the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout seeMore;

  private LayoutDesktopIslandMainPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView islandMainPetRecycler, @NonNull TextView label1,
      @NonNull ImageView masks, @NonNull FrameLayout seeMore) {
    this.rootView = rootView;
    this.islandMainPetRecycler = islandMainPetRecycler;
    this.label1 = label1;
    this.masks = masks;
    this.seeMore = seeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandMainPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandMainPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachToParent alone decides whether the root is added to the
    // parent below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_desktop_island_main_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandMainPetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.islandMainPetRecycler;
      RecyclerView islandMainPetRecycler = rootView.findViewById(id);
      if (islandMainPetRecycler == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.masks;
      ImageView masks = rootView.findViewById(id);
      if (masks == null) {
        break missingId;
      }

      id = R.id.seeMore;
      FrameLayout seeMore = rootView.findViewById(id);
      if (seeMore == null) {
        break missingId;
      }

      return new LayoutDesktopIslandMainPetBinding((ConstraintLayout) rootView,
          islandMainPetRecycler, label1, masks, seeMore);
    }
    // Reached only through break; id names the lookup that failed, for example masks when the
    // recycler and the label were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
