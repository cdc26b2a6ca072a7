/*
 * Binds the twenty child views of the first VIP tab layout, covering user info, a plan list, three
 * payment options and agreement texts, into one object whose public final fields a fragment reads
 * directly. Both inflate overloads create the view tree and hand its root to bind, which can also
 * be called on a tree inflated elsewhere. bind finds each view by id in a fixed order and stops at
 * the first missing one, throwing with that id's resource name. Nothing is looked up again after
 * construction, so the fields stay tied to the views present at bind time.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class FragmentVipTab1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aliPayImage;

  @NonNull
  public final LinearLayout aliPayLayout;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView vipList;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView descImage;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CircleImageView photoImage;

  @NonNull
  public final ImageView qqPayImage;

  @NonNull
  public final LinearLayout qqPayLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView priceText;

  /**
   * Typed as plain View because bind casts this lookup to nothing narrower.
   */
  @NonNull
  public final View titleView;

  @NonNull
  public final ConstraintLayout userLayout;

  @NonNull
  public final TextView vipAgreementText;

  @NonNull
  public final TextView vipButtonBgText;

  @NonNull
  public final TextView vipGrantText;

  @NonNull
  public final ImageView wxPayImage;

  @NonNull
  public final LinearLayout wxPayLayout;

  /**
   * Arguments are positional and several share a type, such as the three pay ImageViews and three
   * pay LinearLayouts, so a swapped pair still compiles but binds the wrong view.
   */
  private FragmentVipTab1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView aliPayImage, @NonNull LinearLayout aliPayLayout,
      @NonNull ConstraintLayout mainLayout, @NonNull RecyclerView vipList,
      @NonNull TextView descText, @NonNull ImageView descImage, @NonNull FrameLayout frameLayout,
      @NonNull TextView nameText, @NonNull CircleImageView photoImage,
      @NonNull ImageView qqPayImage, @NonNull LinearLayout qqPayLayout,
      @NonNull ScrollView scrollView, @NonNull TextView priceText, @NonNull View titleView,
      @NonNull ConstraintLayout userLayout, @NonNull TextView vipAgreementText,
      @NonNull TextView vipButtonBgText, @NonNull TextView vipGrantText,
      @NonNull ImageView wxPayImage, @NonNull LinearLayout wxPayLayout) {
    this.rootView = rootView;
    this.aliPayImage = aliPayImage;
    this.aliPayLayout = aliPayLayout;
    this.mainLayout = mainLayout;
    this.vipList = vipList;
    this.descText = descText;
    this.descImage = descImage;
    this.frameLayout = frameLayout;
    this.nameText = nameText;
    this.photoImage = photoImage;
    this.qqPayImage = qqPayImage;
    this.qqPayLayout = qqPayLayout;
    this.scrollView = scrollView;
    this.priceText = priceText;
    this.titleView = titleView;
    this.userLayout = userLayout;
    this.vipAgreementText = vipAgreementText;
    this.vipButtonBgText = vipButtonBgText;
    this.vipGrantText = vipGrantText;
    this.wxPayImage = wxPayImage;
    this.wxPayLayout = wxPayLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipTab1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTab1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so inflate returns the layout root
    // itself rather than the parent, which bind needs.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_vip_tab_1, parent, false);
    // Passing true with a null parent fails at addView, so a parent is required whenever this flag
    // is set.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTab1Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: any break skips the constructor and falls through
    // to the throw, with id still holding the last id tried.
    missingId: {
      // Lookups run alphabetically by id name, not in constructor order, so when several views are
      // absent only the first in this order is reported.
      id = R.id.cl1;
      ConstraintLayout mainLayout = (ConstraintLayout) rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.clUser;
      ConstraintLayout userLayout = (ConstraintLayout) rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.fl1;
      FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgDes;
      ImageView descImage = (ImageView) rootView.findViewById(id);
      if (descImage == null) {
        break missingId;
      }

      id = R.id.imgPayAli;
      ImageView aliPayImage = (ImageView) rootView.findViewById(id);
      if (aliPayImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.imgPayQQ;
      ImageView qqPayImage = (ImageView) rootView.findViewById(id);
      if (qqPayImage == null) {
        break missingId;
      }

      id = R.id.imgPayWx;
      ImageView wxPayImage = (ImageView) rootView.findViewById(id);
      if (wxPayImage == null) {
        break missingId;
      }

      id = R.id.imgPhoto;
      // The cast needs the found view to be the circle image library class; a plain ImageView
      // under this id throws ClassCastException.
      CircleImageView photoImage = (CircleImageView) rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.listVip;
      RecyclerView vipList = (RecyclerView) rootView.findViewById(id);
      if (vipList == null) {
        break missingId;
      }

      id = R.id.llAliPay;
      LinearLayout aliPayLayout = (LinearLayout) rootView.findViewById(id);
      if (aliPayLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.llQQPay;
      LinearLayout qqPayLayout = (LinearLayout) rootView.findViewById(id);
      if (qqPayLayout == null) {
        break missingId;
      }

      id = R.id.llWxPay;
      LinearLayout wxPayLayout = (LinearLayout) rootView.findViewById(id);
      if (wxPayLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.slView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView priceText = (TextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvVipAgreement;
      TextView vipAgreementText = (TextView) rootView.findViewById(id);
      if (vipAgreementText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvVipBtBg;
      TextView vipButtonBgText = (TextView) rootView.findViewById(id);
      if (vipButtonBgText == null) {
        break missingId;
      }

      id = R.id.tvVipGrant;
      TextView vipGrantText = (TextView) rootView.findViewById(id);
      if (vipGrantText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.vTitleView;
      // findViewById also checks the root itself, so an id on the root view would match here.
      View titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the root is cast to
      // ConstraintLayout, so another root type fails here.
      return new FragmentVipTab1Binding((ConstraintLayout) rootView, aliPayImage, aliPayLayout,
          mainLayout, vipList, descText, descImage, frameLayout, nameText, photoImage, qqPayImage,
          qqPayLayout, scrollView, priceText, titleView, userLayout, vipAgreementText,
          vipButtonBgText, vipGrantText, wxPayImage, wxPayLayout);
    }
    // Converts the failing int id to its full resource name so the exception message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
