/*
 * Binds the dream_fragment_mine layout, a ConstraintLayout root holding ten child views, among
 * them three LinearLayout rows, a BLLinearLayout and a CaseNumberTextView. Both inflate overloads
 * inflate the layout and call bind. bind resolves each child by id in a fixed order and builds the
 * object only when all ten are present. The first absent id stops the search and is named in a
 * NullPointerException message.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.custom.CaseNumberTextView;

import unnamed.StringDecoder;

public final class DreamFragmentMineBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLLinearLayout cslFeature;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDecorCloud;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llFeatureFunctionSwitch;

  @NonNull
  public final LinearLayout llFeatureGroupQq;

  @NonNull
  public final LinearLayout llFeatureSetting;

  /**
   * Declared as the project's CaseNumberTextView, so the layout's tv_case_numb view must be that
   * class or a subclass for bind's assignment to succeed.
   */
  @NonNull
  public final CaseNumberTextView tvCaseNumb;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final BLView viewMainBg;

  /**
   * Called only from bind with non-null results, so every public field is non-null once the object
   * exists.
   */
  private DreamFragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLLinearLayout cslFeature, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivDecorCloud, @NonNull ImageView ivVip,
      @NonNull LinearLayout llFeatureFunctionSwitch, @NonNull LinearLayout llFeatureGroupQq,
      @NonNull LinearLayout llFeatureSetting, @NonNull CaseNumberTextView tvCaseNumb,
      @NonNull TextView tvNickname, @NonNull BLView viewMainBg) {
    this.rootView = rootView;
    this.cslFeature = cslFeature;
    this.ivAvatar = ivAvatar;
    this.ivDecorCloud = ivDecorCloud;
    this.ivVip = ivVip;
    this.llFeatureFunctionSwitch = llFeatureFunctionSwitch;
    this.llFeatureGroupQq = llFeatureGroupQq;
    this.llFeatureSetting = llFeatureSetting;
    this.tvCaseNumb = tvCaseNumb;
    this.tvNickname = tvNickname;
    this.viewMainBg = viewMainBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent only shapes the layout params; when
   * attachToParent is true the root is added by hand, and parent must then be non-null.
   */
  @NonNull
  public static DreamFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dream_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a ConstraintLayout as rootView, because that is the type the constructor receives
   * through the final cast.
   */
  @NonNull
  public static DreamFragmentMineBinding bind(@NonNull View rootView) {
    // Each lookup that finds nothing breaks out with its id, so the exception can name it.
    int id;
    missingId: {
      id = R.id.csl_feature;
      BLLinearLayout cslFeature = rootView.findViewById(id);
      if (cslFeature == null) {
        break missingId;
      }

      // This id and tv_nickname are read from com.dream.tmbz.R while the rest use the app's R;
      // each must equal the int the inflated layout gave that view.
      id = com.dream.tmbz.R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_decor_cloud;
      ImageView ivDecorCloud = rootView.findViewById(id);
      if (ivDecorCloud == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_feature_function_switch;
      LinearLayout llFeatureFunctionSwitch = rootView.findViewById(id);
      if (llFeatureFunctionSwitch == null) {
        break missingId;
      }

      id = R.id.ll_feature_group_qq;
      LinearLayout llFeatureGroupQq = rootView.findViewById(id);
      if (llFeatureGroupQq == null) {
        break missingId;
      }

      id = R.id.ll_feature_setting;
      LinearLayout llFeatureSetting = rootView.findViewById(id);
      if (llFeatureSetting == null) {
        break missingId;
      }

      id = R.id.tv_case_numb;
      CaseNumberTextView tvCaseNumb = rootView.findViewById(id);
      if (tvCaseNumb == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_main_bg;
      BLView viewMainBg = rootView.findViewById(id);
      if (viewMainBg == null) {
        break missingId;
      }

      // All ten lookups passed; the cast of the root to ConstraintLayout happens only here.
      return new DreamFragmentMineBinding((ConstraintLayout) rootView, cslFeature, ivAvatar,
          ivDecorCloud, ivVip, llFeatureFunctionSwitch, llFeatureGroupQq, llFeatureSetting,
          tvCaseNumb, tvNickname, viewMainBg);
    }
    // id is the first lookup that returned null: with csl_feature and iv_avatar found but
    // iv_decor_cloud absent, id is iv_decor_cloud's and the remaining seven are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
