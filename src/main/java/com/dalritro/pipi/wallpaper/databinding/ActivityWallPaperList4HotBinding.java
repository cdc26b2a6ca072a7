/*
 * Gives typed access to the back image, list, refresh layout and title of the
 * activity_wall_paper_list4_hot layout. inflate builds that layout without attaching it and passes
 * the root to bind. bind finds the four views by id in order and throws on the first one that is
 * absent.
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

import com.dream.tmbz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.StringDecoder;

public final class ActivityWallPaperList4HotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcvList4Tag;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvTitle;

  private ActivityWallPaperList4HotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBack, @NonNull RecyclerView rcvList4Tag,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rcvList4Tag = rcvList4Tag;
    this.srl = srl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallPaperList4HotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallPaperList4HotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the fully qualified pipi.wallpaper R, but every id below comes from
    // the imported R. The two must stay consistent when either resource changes.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_wall_paper_list4_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallPaperList4HotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If imgBack is missing, the block is left at once and the other three lookups never run.
      id = R.id.imgBack;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rcvList4Tag;
      RecyclerView rcvList4Tag = rootView.findViewById(id);
      if (rcvList4Tag == null) {
        break missingId;
      }

      // The field is typed as SmartRefreshLayout, so the view with id srl must be that class or a
      // subclass.
      id = R.id.srl;
      SmartRefreshLayout srl = rootView.findViewById(id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one, or this
      // throws ClassCastException.
      return new ActivityWallPaperList4HotBinding((ConstraintLayout) rootView, imgBack, rcvList4Tag,
          srl, tvTitle);
    }
    // id still holds the lookup that failed, and its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
