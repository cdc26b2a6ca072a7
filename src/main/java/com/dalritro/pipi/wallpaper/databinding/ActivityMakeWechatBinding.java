/*
 * Holds typed references to the views of the activity_make_wechat layout, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind finds each child by id, binds the two included layouts through their own
 * binding classes, then calls the private constructor. All fields are final and set once, so an
 * instance always points at the one tree it was built from. If any expected view is absent, bind
 * throws instead of returning a partly filled object.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;

import unnamed.StringDecoder;

public final class ActivityMakeWechatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbQqChoose;

  @NonNull
  public final CheckBox cbWxChoose;

  @NonNull
  public final DragProgressBar dragProgress;

  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final ImageView imgSwitchDetail;

  /**
   * Binding for an included layout rather than a raw view; ActivityMakeBaseBinding.bind builds it
   * from the include's root, so that layout's own children are reached through it.
   */
  @NonNull
  public final ActivityMakeBaseBinding includeMakeBase;

  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final TextureView makeWeChatPlayerView;

  @NonNull
  public final RadioButton rbQq;

  @NonNull
  public final RadioButton rbWx;

  @NonNull
  public final RadioGroup rgDecorate;

  @NonNull
  public final TextView tv11;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tvAlphaNum;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityMakeWechatBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbQqChoose, @NonNull CheckBox cbWxChoose,
      @NonNull DragProgressBar dragProgress, @NonNull ImageView imgPreView,
      @NonNull ImageView imgSwitchDetail, @NonNull ActivityMakeBaseBinding includeMakeBase,
      @NonNull ViewCommentTitleBinding includeTitle, @NonNull TextureView makeWeChatPlayerView,
      @NonNull RadioButton rbQq, @NonNull RadioButton rbWx, @NonNull RadioGroup rgDecorate,
      @NonNull TextView tv11, @NonNull TextView tv21, @NonNull TextView tv22,
      @NonNull TextView tvAlphaNum) {
    this.rootView = rootView;
    this.cbQqChoose = cbQqChoose;
    this.cbWxChoose = cbWxChoose;
    this.dragProgress = dragProgress;
    this.imgPreView = imgPreView;
    this.imgSwitchDetail = imgSwitchDetail;
    this.includeMakeBase = includeMakeBase;
    this.includeTitle = includeTitle;
    this.makeWeChatPlayerView = makeWeChatPlayerView;
    this.rbQq = rbQq;
    this.rbWx = rbWx;
    this.rgDecorate = rgDecorate;
    this.tv11 = tv11;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tvAlphaNum = tvAlphaNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent, when given, only supplies layout
    // params for the root; attaching is done by hand below so the same root can then go to bind.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_make_wechat, parent, false);
    // With attachToParent true and a null parent this ends in a NullPointerException, so callers
    // passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeWechatBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the view
    // that was not found.
    int id;
    // Lookups run in a fixed order and the first missing view breaks out, so only that one is
    // reported even when several are absent.
    missingId: {
      id = R.id.cbQqChoose;
      CheckBox cbQqChoose = rootView.findViewById(id);
      if (cbQqChoose == null) {
        break missingId;
      }

      id = R.id.cbWxChoose;
      CheckBox cbWxChoose = rootView.findViewById(id);
      if (cbWxChoose == null) {
        break missingId;
      }

      id = R.id.dragProgress;
      DragProgressBar dragProgress = rootView.findViewById(id);
      if (dragProgress == null) {
        break missingId;
      }

      id = R.id.imgPreView;
      ImageView imgPreView = rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = R.id.imgSwitchDetail;
      ImageView imgSwitchDetail = rootView.findViewById(id);
      if (imgSwitchDetail == null) {
        break missingId;
      }

      // This id and some later ones come from the app's own R class while others come from
      // com.dream.tmbz.R; both sets are looked up in the same tree.
      id = com.dalritro.pipi.wallpaper.R.id.includeMakeBase;
      View includeMakeBase = rootView.findViewById(id);
      if (includeMakeBase == null) {
        break missingId;
      }
      // The include is bound as a whole; if a view inside it is missing, that binding's bind
      // throws before this method goes on.
      ActivityMakeBaseBinding binding_includeMakeBase = ActivityMakeBaseBinding.bind(includeMakeBase);

      id = com.dalritro.pipi.wallpaper.R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = R.id.makeWeChatPlayerView;
      TextureView makeWeChatPlayerView = rootView.findViewById(id);
      if (makeWeChatPlayerView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rbQq;
      RadioButton rbQq = rootView.findViewById(id);
      if (rbQq == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rbWx;
      RadioButton rbWx = rootView.findViewById(id);
      if (rbWx == null) {
        break missingId;
      }

      id = R.id.rgDecorate;
      RadioGroup rgDecorate = rootView.findViewById(id);
      if (rgDecorate == null) {
        break missingId;
      }

      id = R.id.tv11;
      TextView tv11 = rootView.findViewById(id);
      if (tv11 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = R.id.tvAlphaNum;
      TextView tvAlphaNum = rootView.findViewById(id);
      if (tvAlphaNum == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded.
      return new ActivityMakeWechatBinding((ConstraintLayout) rootView, cbQqChoose, cbWxChoose,
          dragProgress, imgPreView, imgSwitchDetail, binding_includeMakeBase, binding_includeTitle,
          makeWeChatPlayerView, rbQq, rbWx, rgDecorate, tv11, tv21, tv22, tvAlphaNum);
    }
    // Turns the numeric id into its resource name so the error names the missing view, for example
    // a name ending in id/tvAlphaNum if that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the prefix from StringDecoder.emptyString followed by that name, raised as
    // NullPointerException for a missing required view.
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
