/*
 * Provides typed access to the dialog_avatar_download layout: its root ConstraintLayout, a custom
 * AddWidgetButton, a CardView and two ImageViews. Inflation through either overload ends in bind.
 * Bind finds each child by id, stops at the first absent one, and otherwise builds the binding
 * from all four views plus the root.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;

import unnamed.StringDecoder;

public final class DialogAvatarDownloadBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is assigned from the rootView passed to bind after casting, so it is
   * the top of the inflated tree.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AddWidgetButton downloadButton;

  @NonNull
  public final CardView avatarCard;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView closeImage;

  private DialogAvatarDownloadBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AddWidgetButton downloadButton, @NonNull CardView avatarCard,
      @NonNull ImageView avatarImage, @NonNull ImageView closeImage) {
    this.rootLayout = rootLayout;
    this.downloadButton = downloadButton;
    this.avatarCard = avatarCard;
    this.avatarImage = avatarImage;
    this.closeImage = closeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAvatarDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view afterwards keeps the returned root equal to the
    // layout's own top view. A null parent here simply skips layout-parameter generation.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_avatar_download,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarDownloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDownload;
      AddWidgetButton downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.cdAvatar;
      CardView avatarCard = rootView.findViewById(id);
      if (avatarCard == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      // Reached only when none of the four lookups returned null. Casting rootView throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogAvatarDownloadBinding((ConstraintLayout) rootView, downloadButton,
          avatarCard, avatarImage, closeImage);
    }
    // id still holds the value assigned just before the failing lookup, for example R.id.cdAvatar
    // when the card is absent but the button exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
