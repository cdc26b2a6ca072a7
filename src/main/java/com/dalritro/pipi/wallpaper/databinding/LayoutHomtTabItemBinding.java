/*
 * Binds a tab item layout made of an image, a RelativeLayout and a text. inflate loads
 * layout_homt_tab_item and passes the root to bind. bind finds the three children by id, in order,
 * and either builds the binding or throws a NullPointerException naming the first id that was
 * missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutHomtTabItemBinding implements ViewBinding {
  /**
   * bind casts the root view to RelativeLayout, so the layout must have a RelativeLayout at its
   * top.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView tabItemImage;

  @NonNull
  public final RelativeLayout tabItemLayout;

  @NonNull
  public final TextView tabItemText;

  private LayoutHomtTabItemBinding(@NonNull RelativeLayout root,
      @NonNull ImageView tabItemImage, @NonNull RelativeLayout tabItemLayout,
      @NonNull TextView tabItemText) {
    this.root = root;
    this.tabItemImage = tabItemImage;
    this.tabItemLayout = tabItemLayout;
    this.tabItemText = tabItemText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomtTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomtTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the wallpaper package's R, while most view ids below use the
    // imported com.dream.tmbz R. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_homt_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomtTabItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before each lookup so the error path can report which view was absent.
      id = R.id.imgTabItem;
      ImageView tabItemImage = rootView.findViewById(R.id.imgTabItem);
      if (tabItemImage == null) {
        break missingId;
      }

      // Only this id in the method uses the wallpaper package's R.
      id = com.dalritro.pipi.wallpaper.R.id.rlTabItem;
      RelativeLayout tabItemLayout = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.rlTabItem);
      if (tabItemLayout == null) {
        break missingId;
      }

      id = R.id.tvTabItem;
      TextView tabItemText = rootView.findViewById(R.id.tvTabItem);
      if (tabItemText == null) {
        break missingId;
      }

      return new LayoutHomtTabItemBinding((RelativeLayout) rootView, tabItemImage, tabItemLayout,
          tabItemText);
    }
    // Reached only after a break. The failing id is converted to its resource name and appended to
    // the StringDecoder result as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
