/*
 * Turns the item_set_success_recommend_list layout into a holder of typed views. inflate builds
 * the tree and passes the root to bind. bind looks up, in order, a ConstraintLayout, four
 * ImageViews and a TextView, then stores them with the ConstraintLayout root in final fields. Only
 * clvSet is read from this package's R. The other five ids come from com.dream.tmbz.R. The first
 * missing child stops bind with a NullPointerException whose message ends with that child's
 * resource name.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ItemSetSuccessRecommendListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout setLayout;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView textLockImage;

  @NonNull
  public final ImageView wechatImage;

  @NonNull
  public final TextView setText;

  private ItemSetSuccessRecommendListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout setLayout, @NonNull ImageView playImage,
      @NonNull ImageView previewImage, @NonNull ImageView textLockImage,
      @NonNull ImageView wechatImage, @NonNull TextView setText) {
    this.rootView = rootView;
    this.setLayout = setLayout;
    this.playImage = playImage;
    this.previewImage = previewImage;
    this.textLockImage = textLockImage;
    this.wechatImage = wechatImage;
    this.setText = setText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSetSuccessRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any container, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSetSuccessRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives layout params suited to that parent while still
    // returning the inflated root for bind. The root is attached afterwards only on request, and
    // that requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_set_success_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSetSuccessRecommendListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one is named in the exception.
    int id;
    // Six lookups run in a fixed order: clvSet, imgPlay, imgPreView, imgTextLock, imgWechat,
    // tvSet. Each one first stores its id, so a break leaves id pointing at the view that was
    // missing. For example, if imgWechat is absent, the first four succeed and the message names
    // imgWechat.
    missingId: {
      // setLayout is a ConstraintLayout found by id, separate from the root unless the root itself
      // carries this id.
      id = R.id.clvSet;
      ConstraintLayout setLayout = rootView.findViewById(id);
      if (setLayout == null) {
        break missingId;
      }

      // This id and those of the following four lookups come from com.dream.tmbz.R, not from the R
      // this file imports.
      id = com.dream.tmbz.R.id.imgPlay;
      ImageView playImage = rootView.findViewById(id);
      if (playImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgPreView;
      ImageView previewImage = rootView.findViewById(id);
      if (previewImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgTextLock;
      ImageView textLockImage = rootView.findViewById(id);
      if (textLockImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgWechat;
      ImageView wechatImage = rootView.findViewById(id);
      if (wechatImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvSet;
      TextView setText = rootView.findViewById(id);
      if (setText == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The root is cast to ConstraintLayout
      // here, which throws ClassCastException for any other root type.
      return new ItemSetSuccessRecommendListBinding((ConstraintLayout) rootView, setLayout,
          playImage, previewImage, textLockImage, wechatImage, setText);
    }
    // getResourceName turns the integer id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
