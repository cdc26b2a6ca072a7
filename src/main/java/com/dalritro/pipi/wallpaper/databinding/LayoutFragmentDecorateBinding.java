/*
 * Binds the decorate fragment layout to typed references for its timer, header, list, refresh and
 * count views. inflate builds the tree and hands it to bind. bind looks up each child by id in
 * order, stops at the first one it cannot find and throws with that id's resource name. The
 * flHomeHeaderVip child is wrapped in its own NatureTabHeadBinding rather than kept as a raw view.
 * The root ConstraintLayout is stored twice, as rootView and as rob.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.act.widget.TimerTextView;

import unnamed.StringDecoder;

public final class LayoutFragmentDecorateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTimer;

  @NonNull
  public final FrameLayout flHomeHeader;

  /**
   * Created by bind from the view found under the flHomeHeaderVip id, so that view's children are
   * reached through this nested binding.
   */
  @NonNull
  public final NatureTabHeadBinding flHomeHeaderVip;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgHomeListTop;

  @NonNull
  public final RecyclerView listHomeTab;

  /**
   * Same object as rootView; bind passes the cast root for both constructor slots.
   */
  @NonNull
  public final ConstraintLayout rob;

  @NonNull
  public final SmartRefreshLayout srlHomeTab;

  @NonNull
  public final TimerTextView ttvTimer2;

  @NonNull
  public final TextView tvCount;

  /**
   * Private, so only bind creates instances, once every child has been found.
   */
  private LayoutFragmentDecorateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTimer, @NonNull FrameLayout flHomeHeader,
      @NonNull NatureTabHeadBinding flHomeHeaderVip, @NonNull ImageView img1,
      @NonNull ImageView imgHomeListTop, @NonNull RecyclerView listHomeTab,
      @NonNull ConstraintLayout rob, @NonNull SmartRefreshLayout srlHomeTab,
      @NonNull TimerTextView ttvTimer2, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.clTimer = clTimer;
    this.flHomeHeader = flHomeHeader;
    this.flHomeHeaderVip = flHomeHeaderVip;
    this.img1 = img1;
    this.imgHomeListTop = imgHomeListTop;
    this.listHomeTab = listHomeTab;
    this.rob = rob;
    this.srlHomeTab = srlHomeTab;
    this.ttvTimer2 = ttvTimer2;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFragmentDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching happens in the explicit addView below.
    View root = inflater.inflate(R.layout.layout_fragment_decorate, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentDecorateBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.clTimer;
      ConstraintLayout clTimer = rootView.findViewById(id);
      if (clTimer == null) {
        break missingId;
      }

      id = R.id.flHomeHeader;
      FrameLayout flHomeHeader = rootView.findViewById(id);
      if (flHomeHeader == null) {
        break missingId;
      }

      id = R.id.flHomeHeaderVip;
      View flHomeHeaderVip = rootView.findViewById(id);
      if (flHomeHeaderVip == null) {
        break missingId;
      }
      // Runs only after the null check, so NatureTabHeadBinding.bind never gets a null view;
      // anything it throws leaves this method directly rather than through the break path.
      NatureTabHeadBinding binding_flHomeHeaderVip = NatureTabHeadBinding.bind(flHomeHeaderVip);

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      // This id and the next two come from a different R class than the rest of the method.
      id = com.dream.tmbz.R.id.imgHomeListTop;
      ImageView imgHomeListTop = rootView.findViewById(id);
      if (imgHomeListTop == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.listHomeTab;
      RecyclerView listHomeTab = rootView.findViewById(id);
      if (listHomeTab == null) {
        break missingId;
      }

      // The root view itself.
      ConstraintLayout rob = (ConstraintLayout) rootView;

      // The root has already been cast to ConstraintLayout above, so a root of another type throws
      // ClassCastException before this lookup and the later ones run.
      id = com.dream.tmbz.R.id.srlHomeTab;
      SmartRefreshLayout srlHomeTab = rootView.findViewById(id);
      if (srlHomeTab == null) {
        break missingId;
      }

      id = R.id.ttvTimer2;
      TimerTextView ttvTimer2 = rootView.findViewById(id);
      if (ttvTimer2 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // rob fills both the root slot and the rob slot, so getRoot and rob return the same view.
      return new LayoutFragmentDecorateBinding(rob, clTimer, flHomeHeader,
          binding_flHomeHeaderVip, img1, imgHomeListTop, listHomeTab, rob, srlHomeTab, ttvTimer2,
          tvCount);
    }
    // Turns the id of the first missing child into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
