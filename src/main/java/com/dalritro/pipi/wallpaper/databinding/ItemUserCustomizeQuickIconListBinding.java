/*
 * Binds an item layout holding two icon-and-name pairs plus a clear image, exposing them as final
 * fields. Both inflate overloads inflate the layout and delegate to bind. bind checks each child
 * in a fixed order and builds the binding only once all five are found. The first gap raises a
 * NullPointerException carrying that id's resource name.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemUserCustomizeQuickIconListBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind supplies it after casting to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView originalAppClear;

  @NonNull
  public final ImageView originalAppIcon;

  @NonNull
  public final TextView originalAppName;

  @NonNull
  public final ImageView themeAppIcon;

  @NonNull
  public final TextView themeAppName;

  private ItemUserCustomizeQuickIconListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView originalAppClear, @NonNull ImageView originalAppIcon,
      @NonNull TextView originalAppName, @NonNull ImageView themeAppIcon,
      @NonNull TextView themeAppName) {
    this.rootView = rootView;
    this.originalAppClear = originalAppClear;
    this.originalAppIcon = originalAppIcon;
    this.originalAppName = originalAppName;
    this.themeAppIcon = themeAppIcon;
    this.themeAppName = themeAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserCustomizeQuickIconListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, leaving the caller to decide where
    // the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserCustomizeQuickIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the item root itself. Attaching is
    // done manually afterwards, which fails if attachToParent is true but parent is null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_user_customize_quick_icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserCustomizeQuickIconListBinding bind(@NonNull View rootView) {
    // Updated before every findViewById so that, when the labeled block is left by a break, it
    // identifies the missing child.
    int id;
    missingId: {
      id = R.id.originalAppClear;
      ImageView originalAppClear = rootView.findViewById(id);
      if (originalAppClear == null) {
        break missingId;
      }

      id = R.id.originalAppIcon;
      ImageView originalAppIcon = rootView.findViewById(id);
      if (originalAppIcon == null) {
        break missingId;
      }

      id = R.id.originalAppName;
      TextView originalAppName = rootView.findViewById(id);
      if (originalAppName == null) {
        break missingId;
      }

      id = R.id.themeAppIcon;
      ImageView themeAppIcon = rootView.findViewById(id);
      if (themeAppIcon == null) {
        break missingId;
      }

      id = R.id.themeAppName;
      TextView themeAppName = rootView.findViewById(id);
      if (themeAppName == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null. The cast requires a
      // ConstraintLayout root.
      return new ItemUserCustomizeQuickIconListBinding((ConstraintLayout) rootView, originalAppClear,
          originalAppIcon, originalAppName, themeAppIcon, themeAppName);
    }
    // Only the first missing id in lookup order appears in the message, even if several views are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
