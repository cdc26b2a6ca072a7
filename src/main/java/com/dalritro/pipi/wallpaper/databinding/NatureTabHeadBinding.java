/*
 * Holds the ConstraintLayout root of the tab header along with its title TextView and an ImageView
 * named tabNatureVip. Inflation always goes through bind, which finds the title and then the image
 * and builds the binding only when both are present. Otherwise bind throws NullPointerException
 * whose message ends with the missing view's resource name. The ids come from com.dream.tmbz.R and
 * the layout from com.dalritro.pipi.wallpaper.R.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class NatureTabHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tabNatureTitle;

  @NonNull
  public final ImageView tabNatureVip;

  private NatureTabHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tabNatureTitle, @NonNull ImageView tabNatureVip) {
    this.rootView = rootView;
    this.tabNatureTitle = tabNatureTitle;
    this.tabNatureVip = tabNatureVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NatureTabHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NatureTabHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.nature_tab_head, parent, false);
    // Attaching happens after inflation, so a caller passing true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NatureTabHeadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // names the view that failed.
    missingId: {
      id = R.id.tabNatureTitle;
      TextView tabNatureTitle = (TextView) rootView.findViewById(id);
      if (tabNatureTitle == null) {
        break missingId;
      }

      id = R.id.tabNatureVip;
      ImageView tabNatureVip = (ImageView) rootView.findViewById(id);
      if (tabNatureVip == null) {
        break missingId;
      }

      return new NatureTabHeadBinding((ConstraintLayout) rootView, tabNatureTitle, tabNatureVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
