/*
 * Inflates the activity_decorate_detail layout and binds its root plus twenty-one children into
 * final fields. One child is an included layout, wrapped in its own ViewCommentTitleBinding. Both
 * inflate overloads lead to bind, which checks the children one at a time in a fixed order. It
 * stops at the first one findViewById cannot find and throws a NullPointerException whose message
 * ends with that id's resource name. A returned instance therefore has every field non-null, so
 * callers can use them without checks.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;

import unnamed.StringDecoder;

public final class ActivityDecorateDetailBinding implements ViewBinding {
  /**
   * The layout's top view, cast from the inflated root at the end of bind. getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox qqCheckBox;

  @NonNull
  public final CheckBox wxCheckBox;

  @NonNull
  public final ConstraintLayout downloadProgressLayout;

  /**
   * Declared as DragProgressBar, so the view with id dragProgress must be that class or a
   * subclass, otherwise the cast in bind throws ClassCastException.
   */
  @NonNull
  public final DragProgressBar dragProgressBar;

  @NonNull
  public final FrameLayout detailAdLayout;

  @NonNull
  public final FrameLayout downloadProgressBgLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView switchDetailImage;

  /**
   * Holds the nested binding that bind builds from the view with id includeTitle, not that view
   * itself.
   */
  @NonNull
  public final ViewCommentTitleBinding includedTitle;

  /**
   * A Lottie LottieAnimationView, looked up under the id pb.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * A TextureView, so its content is drawn and composed like an ordinary view in the hierarchy
   * instead of through a separate surface window.
   */
  @NonNull
  public final TextureView playerTextureView;

  @NonNull
  public final RadioButton qqRadioButton;

  @NonNull
  public final RadioButton wxRadioButton;

  @NonNull
  public final RadioGroup decorateRadioGroup;

  @NonNull
  public final TextView tv11Text;

  @NonNull
  public final TextView tv21Text;

  @NonNull
  public final TextView tv22Text;

  @NonNull
  public final TextView alphaNumText;

  @NonNull
  public final TextView downloadProgressHintText;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final TextView setText;

  /**
   * Takes views that bind has already found and stores each in its field. Several parameters share
   * a type, such as six TextViews, so swapping two arguments in bind's call would still compile
   * but bind the wrong views.
   */
  private ActivityDecorateDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox qqCheckBox, @NonNull CheckBox wxCheckBox,
      @NonNull ConstraintLayout downloadProgressLayout, @NonNull DragProgressBar dragProgressBar,
      @NonNull FrameLayout detailAdLayout, @NonNull FrameLayout downloadProgressBgLayout,
      @NonNull ImageView previewImage, @NonNull ImageView switchDetailImage,
      @NonNull ViewCommentTitleBinding includedTitle, @NonNull LottieAnimationView loadingAnimation,
      @NonNull TextureView playerTextureView, @NonNull RadioButton qqRadioButton,
      @NonNull RadioButton wxRadioButton, @NonNull RadioGroup decorateRadioGroup,
      @NonNull TextView tv11Text, @NonNull TextView tv21Text, @NonNull TextView tv22Text,
      @NonNull TextView alphaNumText, @NonNull TextView downloadProgressHintText,
      @NonNull TextView downloadProgressText, @NonNull TextView setText) {
    this.rootView = rootView;
    this.qqCheckBox = qqCheckBox;
    this.wxCheckBox = wxCheckBox;
    this.downloadProgressLayout = downloadProgressLayout;
    this.dragProgressBar = dragProgressBar;
    this.detailAdLayout = detailAdLayout;
    this.downloadProgressBgLayout = downloadProgressBgLayout;
    this.previewImage = previewImage;
    this.switchDetailImage = switchDetailImage;
    this.includedTitle = includedTitle;
    this.loadingAnimation = loadingAnimation;
    this.playerTextureView = playerTextureView;
    this.qqRadioButton = qqRadioButton;
    this.wxRadioButton = wxRadioButton;
    this.decorateRadioGroup = decorateRadioGroup;
    this.tv11Text = tv11Text;
    this.tv21Text = tv21Text;
    this.tv22Text = tv22Text;
    this.alphaNumText = alphaNumText;
    this.downloadProgressHintText = downloadProgressHintText;
    this.downloadProgressText = downloadProgressText;
    this.setText = setText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecorateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecorateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only supplies layout params, and attaching
    // happens through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_decorate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecorateDetailBinding bind(@NonNull View rootView) {
    int id;
    // For example, if cbQqChoose is found but cbWxChoose is not, id still holds the cbWxChoose id
    // when the break runs. The exception then names that entry, and no later lookup is attempted.
    missingId: {
      id = R.id.cbQqChoose;
      CheckBox qqCheckBox = (CheckBox) rootView.findViewById(id);
      if (qqCheckBox == null) {
        break missingId;
      }

      id = R.id.cbWxChoose;
      CheckBox wxCheckBox = (CheckBox) rootView.findViewById(id);
      if (wxCheckBox == null) {
        break missingId;
      }

      id = R.id.clDecorateDetailDownloadProgress;
      ConstraintLayout downloadProgressLayout = (ConstraintLayout) rootView.findViewById(id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      // The cast to DragProgressBar happens only when a view exists. A view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      id = R.id.dragProgress;
      DragProgressBar dragProgressBar = (DragProgressBar) rootView.findViewById(id);
      if (dragProgressBar == null) {
        break missingId;
      }

      id = R.id.flDetailDecorateAd;
      FrameLayout detailAdLayout = (FrameLayout) rootView.findViewById(id);
      if (detailAdLayout == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.flDownloadProgressBg;
      FrameLayout downloadProgressBgLayout = (FrameLayout) rootView.findViewById(id);
      if (downloadProgressBgLayout == null) {
        break missingId;
      }

      id = R.id.imgPreView;
      ImageView previewImage = (ImageView) rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.imgSwitchDetail;
      ImageView switchDetailImage = (ImageView) rootView.findViewById(id);
      if (switchDetailImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.includeTitle;
      // Fetched as a plain View because it is the root of an included layout. The nested binding
      // class decides its type.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      ViewCommentTitleBinding includedTitle = ViewCommentTitleBinding.bind(includeTitle);

      // The id pb is resolved through the wallpaper package's R class and cast to
      // LottieAnimationView.
      id = com.dalritro.pipi.wallpaper.R.id.pb;
      LottieAnimationView loadingAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.playerView;
      TextureView playerTextureView = (TextureView) rootView.findViewById(id);
      if (playerTextureView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rbQq;
      RadioButton qqRadioButton = (RadioButton) rootView.findViewById(id);
      if (qqRadioButton == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rbWx;
      RadioButton wxRadioButton = (RadioButton) rootView.findViewById(id);
      if (wxRadioButton == null) {
        break missingId;
      }

      id = R.id.rgDecorate;
      RadioGroup decorateRadioGroup = (RadioGroup) rootView.findViewById(id);
      if (decorateRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11Text = (TextView) rootView.findViewById(id);
      if (tv11Text == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21Text = (TextView) rootView.findViewById(id);
      if (tv21Text == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22Text = (TextView) rootView.findViewById(id);
      if (tv22Text == null) {
        break missingId;
      }

      id = R.id.tvAlphaNum;
      TextView alphaNumText = (TextView) rootView.findViewById(id);
      if (alphaNumText == null) {
        break missingId;
      }

      id = R.id.tvDownLoadProgressHint;
      TextView downloadProgressHintText = (TextView) rootView.findViewById(id);
      if (downloadProgressHintText == null) {
        break missingId;
      }

      id = R.id.tvDownloadProgress;
      TextView downloadProgressText = (TextView) rootView.findViewById(id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = R.id.tvSet;
      TextView setText = (TextView) rootView.findViewById(id);
      if (setText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup. A layout whose top
      // element has another type passes all checks and only then fails with ClassCastException.
      return new ActivityDecorateDetailBinding((ConstraintLayout) rootView, qqCheckBox, wxCheckBox,
          downloadProgressLayout, dragProgressBar, detailAdLayout, downloadProgressBgLayout,
          previewImage, switchDetailImage, includedTitle, loadingAnimation, playerTextureView,
          qqRadioButton, wxRadioButton, decorateRadioGroup, tv11Text, tv21Text, tv22Text,
          alphaNumText, downloadProgressHintText, downloadProgressText, setText);
    }
    // Reached only through a break. id holds the last id tried, and its package:type/entry name is
    // appended to the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
