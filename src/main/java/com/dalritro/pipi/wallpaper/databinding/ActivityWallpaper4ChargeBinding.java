/*
 * Gives typed access to the title block, wallpaper list, back-title row, refresh layout and title
 * text of the activity_wallpaper4_charge layout. inflate builds the layout and passes it to bind.
 * bind looks each view up by id in order and builds the binding only when all five are present;
 * otherwise it throws naming the first id it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityWallpaper4ChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * include_title is bound here as a plain RelativeLayout, while the web-view bindings wrap the
   * same id in a nested title binding.
   */
  @NonNull
  public final RelativeLayout includeTitle;

  @NonNull
  public final RecyclerView wallPaperList;

  /**
   * Holds the view with id llBackTitle, which must be a LinearLayout for the assignment in bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout backTitleLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  private ActivityWallpaper4ChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout includeTitle, @NonNull RecyclerView wallPaperList,
      @NonNull LinearLayout backTitleLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.wallPaperList = wallPaperList;
    this.backTitleLayout = backTitleLayout;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaper4ChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaper4ChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wallpaper4_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaper4ChargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // include_title comes from the imported R, and the remaining ids come from the fully
      // qualified com.dream.tmbz.R.
      id = R.id.include_title;
      RelativeLayout includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }

      // The field wallPaperList is backed by the id listWallPaperListAct, and refreshLayout is
      // backed by srlWallPaperList.
      id = com.dream.tmbz.R.id.listWallPaperListAct;
      RecyclerView wallPaperList = rootView.findViewById(id);
      if (wallPaperList == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.llBackTitle;
      LinearLayout backTitleLayout = rootView.findViewById(id);
      if (backTitleLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.srlWallPaperList;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five views are non-null here, and the root is cast to ConstraintLayout before the
      // binding is built.
      return new ActivityWallpaper4ChargeBinding((ConstraintLayout) rootView, includeTitle,
          wallPaperList, backTitleLayout, refreshLayout, tvTitle);
    }
    // id holds the id whose lookup returned null, and its resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
