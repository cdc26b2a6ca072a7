/*
 * Gives typed, final references to the ten child views of the fragment_super_widget layout, which
 * include a RecyclerView and a SmartRefreshLayout. inflate builds the tree without attaching it,
 * adds it to the parent if asked, and passes the root to bind. bind searches the children in one
 * fixed order under that root and stops at the first one it cannot find. When every child is
 * present, it casts the root to ConstraintLayout and builds the binding through the private
 * constructor.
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

public final class FragmentSuperWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoNetRoot;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgNoNet;

  @NonNull
  public final ConstraintLayout myWidgetView;

  @NonNull
  public final RecyclerView rvWidget;

  @NonNull
  public final SmartRefreshLayout srlWidget;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvNoNet1;

  @NonNull
  public final TextView tvNoNet2;

  /**
   * Takes the root plus the ten children in the order bind finds them. It is private, so only bind
   * creates instances, after its null checks.
   */
  private FragmentSuperWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoNetRoot, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView icon, @NonNull ImageView imgNoNet,
      @NonNull ConstraintLayout myWidgetView, @NonNull RecyclerView rvWidget,
      @NonNull SmartRefreshLayout srlWidget, @NonNull TextView tvGuide,
      @NonNull TextView tvNoNet1, @NonNull TextView tvNoNet2) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.clTitle = clTitle;
    this.icon = icon;
    this.imgNoNet = imgNoNet;
    this.myWidgetView = myWidgetView;
    this.rvWidget = rvWidget;
    this.srlWidget = srlWidget;
    this.tvGuide = tvGuide;
    this.tvNoNet1 = tvNoNet1;
    this.tvNoNet2 = tvNoNet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params, and nothing is
   * attached.
   */
  @NonNull
  public static FragmentSuperWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which is what bind casts and
    // stores.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_super_widget, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperWidgetBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id named in the exception.
    int id;
    // Each lookup first sets id, so a break leaves the failing id behind. For example, if the
    // first four views exist but myWidgetView does not, the exception names myWidgetView, and
    // rvWidget through tvNoNet2 are never searched.
    missingId: {
      id = R.id.clNoNetRoot;
      ConstraintLayout clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }

      // clTitle, icon, imgNoNet, myWidgetView, tvNoNet1 and tvNoNet2 use ids from
      // com.dalritro.pipi.wallpaper.R, and the rest use com.dream.tmbz.R. Only the numeric value
      // matters to findViewById.
      id = com.dalritro.pipi.wallpaper.R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
      ImageView imgNoNet = rootView.findViewById(id);
      if (imgNoNet == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.myWidgetView;
      ConstraintLayout myWidgetView = rootView.findViewById(id);
      if (myWidgetView == null) {
        break missingId;
      }

      id = R.id.rvWidget;
      RecyclerView rvWidget = rootView.findViewById(id);
      if (rvWidget == null) {
        break missingId;
      }

      id = R.id.srlWidget;
      SmartRefreshLayout srlWidget = rootView.findViewById(id);
      if (srlWidget == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
      TextView tvNoNet1 = rootView.findViewById(id);
      if (tvNoNet1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
      TextView tvNoNet2 = rootView.findViewById(id);
      if (tvNoNet2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentSuperWidgetBinding((ConstraintLayout) rootView, clNoNetRoot, clTitle, icon,
          imgNoNet, myWidgetView, rvWidget, srlWidget, tvGuide, tvNoNet1, tvNoNet2);
    }
    // getResourceName throws Resources.NotFoundException if the id does not belong to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
