/*
 * Binds the text-lock main screen into typed fields: a nested no-network binding, a header, a
 * RecyclerView inside a SmartRefreshLayout, and two constraint Groups with their image and text
 * views. inflate builds the tree and passes the root to bind. bind checks eleven ids, one after
 * another, and constructs the binding only when none is missing. The first missing id produces a
 * NullPointerException whose message ends with that id's resource name. getRoot returns the
 * ConstraintLayout root that bind was given.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.StringDecoder;

public final class ActivityTextLockMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding over the included no-network layout, so its inner views are reached through this
   * object rather than as one View.
   */
  @NonNull
  public final LayoutNoNetRootBinding clNoNetRoot;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final RecyclerView textLockRecycler;

  /**
   * The library's refresh container. The found view must be a SmartRefreshLayout, or the cast in
   * bind fails.
   */
  @NonNull
  public final SmartRefreshLayout textLockRefresh;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references as a unit.
   * It is separate from the image and text fields below, which are bound individually.
   */
  @NonNull
  public final Group textLockSetting;

  @NonNull
  public final ImageView textLockSettingImage;

  @NonNull
  public final TextView textLockSettingText;

  @NonNull
  public final Group tutorial;

  @NonNull
  public final ImageView tutorialImage;

  @NonNull
  public final TextView tutorialText;

  private ActivityTextLockMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNoNetRootBinding clNoNetRoot, @NonNull ImageView close,
      @NonNull ConstraintLayout head, @NonNull RecyclerView textLockRecycler,
      @NonNull SmartRefreshLayout textLockRefresh, @NonNull Group textLockSetting,
      @NonNull ImageView textLockSettingImage, @NonNull TextView textLockSettingText,
      @NonNull Group tutorial, @NonNull ImageView tutorialImage, @NonNull TextView tutorialText) {
    this.rootView = rootView;
    this.clNoNetRoot = clNoNetRoot;
    this.close = close;
    this.head = head;
    this.textLockRecycler = textLockRecycler;
    this.textLockRefresh = textLockRefresh;
    this.textLockSetting = textLockSetting;
    this.textLockSettingImage = textLockSettingImage;
    this.textLockSettingText = textLockSettingText;
    this.tutorial = tutorial;
    this.tutorialImage = tutorialImage;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextLockMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextLockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_text_lock_main, parent, false);
    // When attachToParent is true, parent must be non-null. The inflate call above only borrows it
    // for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextLockMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first missing view breaks to the exception, so later ids are
    // not checked.
    missingId: {
      id = R.id.clNoNetRoot;
      View clNoNetRoot = rootView.findViewById(id);
      if (clNoNetRoot == null) {
        break missingId;
      }
      // The included no-network layout is wrapped only after it is confirmed present. A missing
      // include never reaches this bind call.
      LayoutNoNetRootBinding binding_clNoNetRoot = LayoutNoNetRootBinding.bind(clNoNetRoot);

      id = R.id.close;
      ImageView close = (ImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.head;
      ConstraintLayout head = (ConstraintLayout) rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.textLockRecycler;
      RecyclerView textLockRecycler = (RecyclerView) rootView.findViewById(id);
      if (textLockRecycler == null) {
        break missingId;
      }

      id = R.id.textLockRefresh;
      // findViewById returns View, so this cast ties the view at this id to the SmartRefreshLayout
      // class.
      SmartRefreshLayout textLockRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (textLockRefresh == null) {
        break missingId;
      }

      id = R.id.textLockSetting;
      // Both Group fields are looked up like ordinary views, because a Group is itself a View in
      // the hierarchy.
      Group textLockSetting = (Group) rootView.findViewById(id);
      if (textLockSetting == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.textLockSettingImage;
      ImageView textLockSettingImage = (ImageView) rootView.findViewById(id);
      if (textLockSettingImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.textLockSettingText;
      TextView textLockSettingText = (TextView) rootView.findViewById(id);
      if (textLockSettingText == null) {
        break missingId;
      }

      id = R.id.tutorial;
      Group tutorial = (Group) rootView.findViewById(id);
      if (tutorial == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tutorialImage;
      ImageView tutorialImage = (ImageView) rootView.findViewById(id);
      if (tutorialImage == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tutorialText;
      TextView tutorialText = (TextView) rootView.findViewById(id);
      if (tutorialText == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root must be a ConstraintLayout, or
      // this cast throws.
      return new ActivityTextLockMainBinding((ConstraintLayout) rootView, binding_clNoNetRoot,
          close, head, textLockRecycler, textLockRefresh, textLockSetting, textLockSettingImage,
          textLockSettingText, tutorial, tutorialImage, tutorialText);
    }
    // For example, if textLockRefresh is absent, the block exits with id equal to
    // R.id.textLockRefresh, and getResourceName turns that number into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
