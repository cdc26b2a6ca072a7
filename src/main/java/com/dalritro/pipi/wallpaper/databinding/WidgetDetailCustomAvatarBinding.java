/*
 * Inflates a layout with a ConstraintLayout root that holds an avatar list and a title, then binds
 * both by id. Both inflate overloads end in bind. bind looks the views up in order and throws a
 * NullPointerException naming the first missing id. getRoot returns the inflated root.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class WidgetDetailCustomAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final TextView titleText;

  private WidgetDetailCustomAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params and addView below
    // attaches the root when asked. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_custom_avatar,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomAvatarBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvAvatar;
      RecyclerView avatarList = rootView.findViewById(R.id.rvAvatar);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = rootView.findViewById(R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root of any other type than ConstraintLayout
      // throws ClassCastException at this cast.
      return new WidgetDetailCustomAvatarBinding((ConstraintLayout) rootView, avatarList,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
