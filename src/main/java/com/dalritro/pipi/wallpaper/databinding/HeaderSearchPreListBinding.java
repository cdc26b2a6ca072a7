/*
 * Gives typed access to header_search_pre_list. bind looks up seven views under a ConstraintLayout
 * root, from imgSearchHistoryDelete to groupGuessList, and returns a binding holding all of them
 * or throws naming the first id missing. inflate only builds the view tree and hands it to bind,
 * so both paths share the same check.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.SuperFrameLayout;
import unnamed.StringDecoder;

public final class HeaderSearchPreListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSearchHistoryDelete;

  /**
   * Two separate RecyclerViews are held, one per list; this binding sets no adapter or layout
   * manager on either.
   */
  @NonNull
  public final RecyclerView rcvSearchHistoryList;

  @NonNull
  public final TextView tvGuessTitle;

  @NonNull
  public final RecyclerView rcvGuessList;

  /**
   * Typed as SuperFrameLayout, so the view under R.id.flAd must be of that class or the
   * assignment's cast throws ClassCastException.
   */
  @NonNull
  public final SuperFrameLayout flAd;

  /**
   * A ConstraintLayout Group: setting its visibility sets that of every view it references, so one
   * call shows or hides a whole block.
   */
  @NonNull
  public final Group groupHistory;

  @NonNull
  public final Group groupGuessList;

  private HeaderSearchPreListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgSearchHistoryDelete, @NonNull RecyclerView rcvSearchHistoryList, @NonNull TextView tvGuessTitle, @NonNull RecyclerView rcvGuessList, @NonNull SuperFrameLayout flAd, @NonNull Group groupHistory, @NonNull Group groupGuessList) {
    this.rootView = rootView;
    this.imgSearchHistoryDelete = imgSearchHistoryDelete;
    this.rcvSearchHistoryList = rcvSearchHistoryList;
    this.tvGuessTitle = tvGuessTitle;
    this.rcvGuessList = rcvGuessList;
    this.flAd = flAd;
    this.groupHistory = groupHistory;
    this.groupGuessList = groupGuessList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchPreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderSearchPreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView is called afterwards; the inflater itself never
    // attaches.
    View root = inflater.inflate(R.layout.header_search_pre_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderSearchPreListBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in field order; id always holds the one being searched, so a break hands that
    // id to the throw.
    missingId: {
      id = R.id.imgSearchHistoryDelete;
      ImageView imgSearchHistoryDelete = rootView.findViewById(id);
      if (imgSearchHistoryDelete == null) {
        break missingId;
      }

      id = R.id.rcvSearchHistoryList;
      RecyclerView rcvSearchHistoryList = rootView.findViewById(id);
      if (rcvSearchHistoryList == null) {
        break missingId;
      }

      id = R.id.tvGuessTitle;
      TextView tvGuessTitle = rootView.findViewById(id);
      if (tvGuessTitle == null) {
        break missingId;
      }

      id = R.id.rcvGuessList;
      RecyclerView rcvGuessList = rootView.findViewById(id);
      if (rcvGuessList == null) {
        break missingId;
      }

      // For example, with flAd and groupHistory both absent, the block breaks here and only flAd
      // is reported.
      id = R.id.flAd;
      SuperFrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.groupHistory;
      Group groupHistory = rootView.findViewById(id);
      if (groupHistory == null) {
        break missingId;
      }

      id = R.id.groupGuessList;
      Group groupGuessList = rootView.findViewById(id);
      if (groupGuessList == null) {
        break missingId;
      }

      // Reached only when all seven views exist; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new HeaderSearchPreListBinding((ConstraintLayout) rootView, imgSearchHistoryDelete, rcvSearchHistoryList, tvGuessTitle, rcvGuessList, flAd, groupHistory, groupGuessList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
