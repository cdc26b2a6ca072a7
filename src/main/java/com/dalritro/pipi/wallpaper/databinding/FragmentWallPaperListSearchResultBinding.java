/*
 * Wraps the fragment_wall_paper_list_search_result layout, whose only bound child is a
 * RecyclerView under a ConstraintLayout root. inflate builds the tree and delegates to bind. bind
 * looks up the single child, and if it is absent it throws a NullPointerException naming the
 * missing id instead of returning a partly filled binding.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class FragmentWallPaperListSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentWallPaperListSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallPaperListSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the returned root has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallPaperListSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource comes from com.dalritro.pipi.wallpaper.R, while the child id in bind
    // comes from com.dream.tmbz.R.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_wall_paper_list_search_result, parent, false);
    // A true attachToParent with a null parent makes addView throw, so callers that attach must
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallPaperListSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break path can only report rcvWallpaperListFrag.
    missingId: {
      id = R.id.rcvWallpaperListFrag;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casting the root is unchecked; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentWallPaperListSearchResultBinding((ConstraintLayout) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
