/*
 * Gives typed access to the tvProgress text view and the vLine view of one inflated list-item
 * layout. Both inflate overloads parse the layout and pass the root to bind, which looks the
 * children up by id and either builds the binding or throws with the name of the first missing
 * view.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemLayoutNewPeopleVipSetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View vLine;

  private ItemLayoutNewPeopleVipSetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvProgress, @NonNull View vLine) {
    this.rootView = rootView;
    this.tvProgress = tvProgress;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutNewPeopleVipSetListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutNewPeopleVipSetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here still lets a non-null parent supply layout parameters, while attaching is
    // done by hand below; a true flag with a null parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_layout_new_people_vip_set_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutNewPeopleVipSetListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed: with
      // tvProgress found and vLine absent, the message ends with the vLine resource name.
      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemLayoutNewPeopleVipSetListBinding((ConstraintLayout) rootView, tvProgress,
          vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
