/*
 * Binds item_home_tab_list_type2, a CardView root holding one FrameLayout exposed as adContainer.
 * It mirrors ItemHomeTabListType1Binding except for the layout and the child ID, which here is
 * flAd. inflate builds the view and calls bind, which returns the binding or throws naming the
 * missing ID.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemHomeTabListType2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout adContainer;

  private ItemHomeTabListType2Binding(@NonNull CardView rootView,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTabListType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTabListType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent shapes the root's layout params without attaching it. attachToParent set to true
    // therefore needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_home_tab_list_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTabListType2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The single lookup means the throw below fires only when flAd is absent from the tree under
    // the root.
    missingId: {
      FrameLayout adContainer = rootView.findViewById(R.id.flAd);
      if (adContainer == null) {
        id = R.id.flAd;
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemHomeTabListType2Binding((CardView) rootView, adContainer);
    }
    // The exception message ends with the resource name of flAd, the only ID that can reach this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
