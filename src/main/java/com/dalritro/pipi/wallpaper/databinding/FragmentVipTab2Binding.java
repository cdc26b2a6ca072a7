/*
 * Binds the twenty-one child views of the second VIP tab layout, covering banners, a plan list,
 * discount and limited-time texts, dividers and a ConstraintLayout Group, into one object with
 * public final fields. Inflating through either overload ends in bind, and bind also accepts a
 * tree inflated elsewhere. bind looks up each id in turn and returns the holder only if none is
 * absent; otherwise it throws with the resource name of the first id that found no view. The
 * fields are fixed at construction and never refreshed.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentVipTab2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView bannerInfoImage;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView limitTimeText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View dividerView2;

  /**
   * A Group is itself a View, so it is found by id like the others; it is held here so code can
   * act on the set of views it references.
   */
  @NonNull
  public final Group vipOpenGroup;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View titleView;

  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final TextView discountDescText;

  @NonNull
  public final TextView discountNumText;

  @NonNull
  public final ImageView vipBannerImage;

  @NonNull
  public final TextView vipAgreementText;

  @NonNull
  public final TextView vipButtonBgText;

  @NonNull
  public final TextView vipGrantText;

  @NonNull
  public final View headerView;

  /**
   * Parameters are positional and many share a type, notably the TextViews and plain Views, so
   * reordering arguments compiles silently yet binds views to the wrong fields.
   */
  private FragmentVipTab2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView bannerImage,
      @NonNull ImageView bannerInfoImage, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView vipList, @NonNull TextView primaryText, @NonNull TextView limitTimeText,
      @NonNull FrameLayout frameLayout, @NonNull View dividerView, @NonNull View dividerView2,
      @NonNull Group vipOpenGroup, @NonNull ScrollView scrollView, @NonNull TextView priceText,
      @NonNull View titleView, @NonNull ConstraintLayout discountLayout,
      @NonNull TextView discountDescText, @NonNull TextView discountNumText,
      @NonNull ImageView vipBannerImage, @NonNull TextView vipAgreementText,
      @NonNull TextView vipButtonBgText, @NonNull TextView vipGrantText,
      @NonNull View headerView) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerInfoImage = bannerInfoImage;
    this.mainLayout = mainLayout;
    this.vipList = vipList;
    this.primaryText = primaryText;
    this.limitTimeText = limitTimeText;
    this.frameLayout = frameLayout;
    this.dividerView = dividerView;
    this.dividerView2 = dividerView2;
    this.vipOpenGroup = vipOpenGroup;
    this.scrollView = scrollView;
    this.priceText = priceText;
    this.titleView = titleView;
    this.discountLayout = discountLayout;
    this.discountDescText = discountDescText;
    this.discountNumText = discountNumText;
    this.vipBannerImage = vipBannerImage;
    this.vipAgreementText = vipAgreementText;
    this.vipButtonBgText = vipButtonBgText;
    this.vipGrantText = vipGrantText;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipTab2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTab2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than the parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.fragment_vip_tab_2, parent, false);
    // A true flag with a null parent fails at addView, so callers attaching must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTab2Binding bind(@NonNull View rootView) {
    int id;
    // Every break jumps past the return to the throw below, and because id is set before each
    // lookup it names the view that was absent.
    missingId: {
      // Lookups follow id names alphabetically, so with several views absent the earliest in this
      // sequence is the one reported.
      id = R.id.banner;
      ImageView bannerImage = (ImageView) rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.cl1;
      ConstraintLayout mainLayout = (ConstraintLayout) rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.clDiscountRoot;
      ConstraintLayout discountLayout = (ConstraintLayout) rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gpVipOpen;
      // The cast requires the view under this id to be a ConstraintLayout Group; another type
      // throws ClassCastException instead of the missing-view exception.
      Group vipOpenGroup = (Group) rootView.findViewById(id);
      if (vipOpenGroup == null) {
        break missingId;
      }

      id = R.id.imgBannerInfoOpen;
      ImageView bannerInfoImage = (ImageView) rootView.findViewById(id);
      if (bannerInfoImage == null) {
        break missingId;
      }

      id = R.id.imgVipBannerOpen;
      ImageView vipBannerImage = (ImageView) rootView.findViewById(id);
      if (vipBannerImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.listVip;
      RecyclerView vipList = (RecyclerView) rootView.findViewById(id);
      if (vipList == null) {
        break missingId;
      }

      id = R.id.slView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView primaryText = (TextView) rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDiscountDes;
      TextView discountDescText = (TextView) rootView.findViewById(id);
      if (discountDescText == null) {
        break missingId;
      }

      id = R.id.tvDiscountNum;
      TextView discountNumText = (TextView) rootView.findViewById(id);
      if (discountNumText == null) {
        break missingId;
      }

      id = R.id.tvLimitTime;
      TextView limitTimeText = (TextView) rootView.findViewById(id);
      if (limitTimeText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvPrice;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvVipAgreement;
      TextView vipAgreementText = (TextView) rootView.findViewById(id);
      if (vipAgreementText == null) {
        break missingId;
      }

      id = R.id.tvVipBtBg;
      TextView vipButtonBgText = (TextView) rootView.findViewById(id);
      if (vipButtonBgText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvVipGrant;
      TextView vipGrantText = (TextView) rootView.findViewById(id);
      if (vipGrantText == null) {
        break missingId;
      }

      id = R.id.vHeader;
      // Plain View lookups need no cast, so any view type under these ids is accepted.
      View headerView = rootView.findViewById(id);
      if (headerView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vLine;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View dividerView2 = rootView.findViewById(id);
      if (dividerView2 == null) {
        break missingId;
      }

      id = R.id.vTitleView;
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the root is cast to ConstraintLayout,
      // so a differently typed root fails here.
      return new FragmentVipTab2Binding((ConstraintLayout) rootView, bannerImage, bannerInfoImage,
          mainLayout, vipList, primaryText, limitTimeText, frameLayout, dividerView, dividerView2,
          vipOpenGroup, scrollView, priceText, titleView, discountLayout, discountDescText,
          discountNumText, vipBannerImage, vipAgreementText, vipButtonBgText, vipGrantText,
          headerView);
    }
    // getResourceName maps the failing int id to its package:type/entry name, which is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
