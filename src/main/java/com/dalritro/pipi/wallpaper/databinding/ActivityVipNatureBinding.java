/*
 * Gives typed access to the views of the activity_vip_nature layout, so callers skip repeated
 * lookups. A caller either uses inflate, which builds the layout and passes its root to bind, or
 * calls bind on a view tree already inflated from that layout. bind looks up each child by id in a
 * fixed order and throws on the first one it cannot find. The pay-type area is exposed as its own
 * nested binding instead of a raw view.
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

import com.noober.background.view.BLTextView;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Instances come only from bind, so every public field of a returned binding holds a view that was
 * found at bind time.
 */
public final class ActivityVipNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslPayWay;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBgCard;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivPrivilege;

  /**
   * Wraps the view with id rlPayRoot, built by FingertipIncludePayTypeBinding.bind instead of
   * being stored directly.
   */
  @NonNull
  public final FingertipIncludePayTypeBinding payTypeBinding;

  @NonNull
  public final RecyclerView rvCommodity;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvAgreementPrefix;

  @NonNull
  public final BLTextView tvBtnPurchase;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPriceTitle;

  @NonNull
  public final TextView tvProductExtraInfo;

  /**
   * Private so that only bind can create an instance, and only after all lookups succeed; it
   * stores the references as given and checks nothing.
   */
  private ActivityVipNatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslPayWay, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBgCard, @NonNull ImageView ivBtnBack, @NonNull ImageView ivPrivilege,
      @NonNull FingertipIncludePayTypeBinding payTypeBinding,
      @NonNull RecyclerView rvCommodity, @NonNull TextView tvAgreement,
      @NonNull TextView tvAgreementPrefix, @NonNull BLTextView tvBtnPurchase,
      @NonNull TextView tvNickname, @NonNull TextView tvPriceTitle,
      @NonNull TextView tvProductExtraInfo) {
    this.rootView = rootView;
    this.cslPayWay = cslPayWay;
    this.ivAvatar = ivAvatar;
    this.ivBgCard = ivBgCard;
    this.ivBtnBack = ivBtnBack;
    this.ivPrivilege = ivPrivilege;
    this.payTypeBinding = payTypeBinding;
    this.rvCommodity = rvCommodity;
    this.tvAgreement = tvAgreement;
    this.tvAgreementPrefix = tvAgreementPrefix;
    this.tvBtnPurchase = tvBtnPurchase;
    this.tvNickname = tvNickname;
    this.tvPriceTitle = tvPriceTitle;
    this.tvProductExtraInfo = tvProductExtraInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipNatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a parent only supplies layout params. With true,
    // LayoutInflater would return the parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.activity_vip_nature, parent, false);
    // Passing true dereferences parent, so a caller that passes true must also pass a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipNatureBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after an early exit the throw below can name exactly
    // that resource.
    int id;
    // Each break skips the return and goes to the throw. Because the lookups run top to bottom,
    // only the first missing id is reported. For example, if iv_bg_card is absent, id holds
    // R.id.iv_bg_card at the break.
    missingId: {
      id = R.id.csl_pay_way;
      ConstraintLayout cslPayWay = rootView.findViewById(id);
      if (cslPayWay == null) {
        break missingId;
      }

      // Some ids are read from the fully qualified com.dream.tmbz.R instead of the imported R, so
      // renaming an id means checking which R class each line uses.
      id = com.dream.tmbz.R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_card;
      ImageView ivBgCard = rootView.findViewById(id);
      if (ivBgCard == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.iv_btn_back;
      ImageView ivBtnBack = rootView.findViewById(id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_privilege;
      ImageView ivPrivilege = rootView.findViewById(id);
      if (ivPrivilege == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.rlPayRoot;
      View rlPayRoot = rootView.findViewById(id);
      if (rlPayRoot == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it has already been created
      // when a later id turns out to be missing.
      FingertipIncludePayTypeBinding payTypeBinding = FingertipIncludePayTypeBinding.bind(rlPayRoot);

      id = R.id.rv_commodity;
      RecyclerView rvCommodity = rootView.findViewById(id);
      if (rvCommodity == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_agreement_prefix;
      TextView tvAgreementPrefix = rootView.findViewById(id);
      if (tvAgreementPrefix == null) {
        break missingId;
      }

      id = R.id.tv_btn_purchase;
      BLTextView tvBtnPurchase = rootView.findViewById(id);
      if (tvBtnPurchase == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_price_title;
      TextView tvPriceTitle = rootView.findViewById(id);
      if (tvPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_extra_info;
      TextView tvProductExtraInfo = rootView.findViewById(id);
      if (tvProductExtraInfo == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead.
      return new ActivityVipNatureBinding((ConstraintLayout) rootView, cslPayWay, ivAvatar,
          ivBgCard, ivBtnBack, ivPrivilege, payTypeBinding, rvCommodity, tvAgreement,
          tvAgreementPrefix, tvBtnPurchase, tvNickname, tvPriceTitle, tvProductExtraInfo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, and throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decoded prefix followed by the resource name, so a layout that lacks a
    // required view fails at bind time instead of at first use.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
