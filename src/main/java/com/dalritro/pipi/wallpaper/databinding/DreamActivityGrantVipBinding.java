/*
 * Holds direct references to the views of the dream_activity_grant_vip layout so callers skip
 * repeated lookups. Either inflate overload builds the view tree from that layout and passes it to
 * bind. bind looks up each expected child by id in a fixed order and hands all of them to the
 * private constructor. bind can also be called on its own with a tree that was already inflated.
 * The pay-type area is wrapped in its own NatureIncludePayTypeBinding rather than stored as a
 * plain view, and a missing id stops the lookups and makes bind throw with that id's resource
 * name.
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
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

import unnamed.StringDecoder;

public final class DreamActivityGrantVipBinding implements ViewBinding {
  /**
   * Top view of the layout; it is private here and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clProtocol;

  @NonNull
  public final ConstraintLayout cslCardVip;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivDecorCloud;

  @NonNull
  public final RecyclerView listVip;

  /**
   * A nested binding rather than a View: bind finds the view under rlPayRoot and passes it to
   * NatureIncludePayTypeBinding.bind, so its children are reached through this object.
   */
  @NonNull
  public final NatureIncludePayTypeBinding rlPayRoot;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNoVipTip;

  @NonNull
  public final TextView tvProductInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipAgreement;

  /**
   * Typed as BLTextView, so the view carrying tvVipGrant in the layout must be of that class, or
   * the generic findViewById assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLTextView tvVipGrant;

  @NonNull
  public final TextView tvVipRenew;

  @NonNull
  public final BLView viewMainBg;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each final field is
   * set once and is never null.
   */
  private DreamActivityGrantVipBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl1,
      @NonNull ConstraintLayout clProtocol, @NonNull ConstraintLayout cslCardVip,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBtnBack, @NonNull ImageView ivDecorCloud,
      @NonNull RecyclerView listVip, @NonNull NatureIncludePayTypeBinding rlPayRoot,
      @NonNull TextView tvNickname, @NonNull TextView tvNoVipTip, @NonNull TextView tvProductInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvVipAgreement, @NonNull BLTextView tvVipGrant,
      @NonNull TextView tvVipRenew, @NonNull BLView viewMainBg) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.clProtocol = clProtocol;
    this.cslCardVip = cslCardVip;
    this.ivAvatar = ivAvatar;
    this.ivBtnBack = ivBtnBack;
    this.ivDecorCloud = ivDecorCloud;
    this.listVip = listVip;
    this.rlPayRoot = rlPayRoot;
    this.tvNickname = tvNickname;
    this.tvNoVipTip = tvNoVipTip;
    this.tvProductInfo = tvProductInfo;
    this.tvTitle = tvTitle;
    this.tvVipAgreement = tvVipAgreement;
    this.tvVipGrant = tvVipGrant;
    this.tvVipRenew = tvVipRenew;
    this.viewMainBg = viewMainBg;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DreamActivityGrantVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attachToRoot false so that parent only supplies layout
   * params, then adds the root itself when attachToParent is true; in that case parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static DreamActivityGrantVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dream_activity_grant_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a ConstraintLayout; the root is cast only at the end,
   * so a different root type throws ClassCastException even when every child is found.
   */
  @NonNull
  public static DreamActivityGrantVipBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out with its id, so the exception can name it.
    int id;
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      // Some ids here come from com.dream.tmbz.R and others from the app package's R; a lookup
      // matches only if the inflated view carries that exact int.
      id = com.dalritro.pipi.wallpaper.R.id.clProtocol;
      ConstraintLayout clProtocol = rootView.findViewById(id);
      if (clProtocol == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.csl_card_vip;
      ConstraintLayout cslCardVip = rootView.findViewById(id);
      if (cslCardVip == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      ImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.iv_decor_cloud;
      ImageView ivDecorCloud = rootView.findViewById(id);
      if (ivDecorCloud == null) {
        break missingId;
      }

      id = R.id.listVip;
      RecyclerView listVip = rootView.findViewById(id);
      if (listVip == null) {
        break missingId;
      }

      // Only checks that some view has this id; the view is then handed to
      // NatureIncludePayTypeBinding.bind, which builds the nested binding from it.
      id = R.id.rlPayRoot;
      View rlPayRoot = rootView.findViewById(id);
      if (rlPayRoot == null) {
        break missingId;
      }
      NatureIncludePayTypeBinding binding_rlPayRoot = NatureIncludePayTypeBinding.bind(rlPayRoot);

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_no_vip_tip;
      TextView tvNoVipTip = rootView.findViewById(id);
      if (tvNoVipTip == null) {
        break missingId;
      }

      id = R.id.tvProductInfo;
      TextView tvProductInfo = rootView.findViewById(id);
      if (tvProductInfo == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVipAgreement;
      TextView tvVipAgreement = rootView.findViewById(id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      id = R.id.tvVipGrant;
      BLTextView tvVipGrant = rootView.findViewById(id);
      if (tvVipGrant == null) {
        break missingId;
      }

      id = R.id.tvVipRenew;
      TextView tvVipRenew = rootView.findViewById(id);
      if (tvVipRenew == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.view_main_bg;
      BLView viewMainBg = rootView.findViewById(id);
      if (viewMainBg == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded.
      return new DreamActivityGrantVipBinding((ConstraintLayout) rootView, cl1, clProtocol,
          cslCardVip, ivAvatar, ivBtnBack, ivDecorCloud, listVip, binding_rlPayRoot, tvNickname,
          tvNoVipTip, tvProductInfo, tvTitle, tvVipAgreement, tvVipGrant, tvVipRenew, viewMainBg);
    }
    // id still holds the lookup that found nothing: if cl1 and clProtocol are found but
    // csl_card_vip is not, id is csl_card_vip's, and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the decoded prefix joined with the full resource name from the
    // previous step.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
