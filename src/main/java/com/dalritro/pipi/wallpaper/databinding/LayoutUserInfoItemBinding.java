/*
 * Binds one row of the user-info screen. bind looks up two TextViews and two ImageViews by id
 * inside the given root and keeps them in final fields; the parent screen calls bind once for each
 * included row, so one class serves every row. Any view that is not found makes bind throw, naming
 * that id.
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

import dev.utils.R;

import unnamed.StringDecoder;

public final class LayoutUserInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView info;

  @NonNull
  public final ImageView rulerImage;

  @NonNull
  public final TextView title;

  /**
   * Looked up by the userInfoAvatar id; bind requires it in every row, not only in the avatar row.
   */
  @NonNull
  public final ImageView avatarImage;

  private LayoutUserInfoItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView info,
      @NonNull ImageView rulerImage, @NonNull TextView title, @NonNull ImageView avatarImage) {
    this.rootLayout = rootLayout;
    this.info = info;
    this.rulerImage = rulerImage;
    this.title = title;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards only on request; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is info, rulerImage, title, avatarImage; id is updated before each lookup so
    // the error reports the one that failed.
    missingId: {
      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.rulerId;
      ImageView rulerImage = rootView.findViewById(id);
      if (rulerImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.userInfoAvatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      return new LayoutUserInfoItemBinding((ConstraintLayout) rootView, info, rulerImage, title,
          avatarImage);
    }
    // Reached only by a break; the numeric id is mapped back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
