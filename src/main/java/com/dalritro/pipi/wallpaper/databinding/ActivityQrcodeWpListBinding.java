/*
 * Binds the QR-code wallpaper list layout to typed view references. inflate creates the tree and
 * passes its root to bind. bind finds a back image, a PageRefreshLayout, a RecyclerView and a
 * title text view in that order. It returns them with the ConstraintLayout root, or stops at the
 * first absent id and throws a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.brv.PageRefreshLayout;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ActivityQrcodeWpListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final PageRefreshLayout pageLayout;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ActivityQrcodeWpListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull PageRefreshLayout pageLayout,
      @NonNull RecyclerView listRecyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pageLayout = pageLayout;
    this.listRecyclerView = listRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeWpListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeWpListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens in the
    // following step and only when attachToParent is true, which also requires parent to be
    // non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_qrcode_wp_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeWpListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block works as a forward goto: a break skips the remaining lookups and the
    // return, landing on the throw with id holding the failed lookup. For example, if rv_list is
    // missing, the error names rv_list and tv_title is never searched.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.page;
      PageRefreshLayout pageLayout = rootView.findViewById(id);
      if (pageLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rv_list;
      RecyclerView listRecyclerView = rootView.findViewById(id);
      if (listRecyclerView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityQrcodeWpListBinding((ConstraintLayout) rootView, backButton, pageLayout,
          listRecyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the package:type/entry name that getResourceName returns for the
    // missing id.
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
