/*
 * Binds a tab item that pairs a text label with a BLView used as a selection marker, inside a
 * RelativeLayout root. inflate loads layout_homt_tab_item_nature and forwards the root to bind.
 * bind resolves the two children in order and throws a NullPointerException naming the first
 * missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.noober.background.view.BLView;

import unnamed.StringDecoder;

public final class LayoutHomtTabItemNatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final BLView selectedView;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees both views
   * exist.
   */
  private LayoutHomtTabItemNatureBinding(@NonNull RelativeLayout root, @NonNull TextView tabText,
      @NonNull BLView selectedView) {
    this.root = root;
    this.tabText = tabText;
    this.selectedView = selectedView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomtTabItemNatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomtTabItemNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true, in which case parent
    // must be non-null for addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_homt_tab_item_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomtTabItemNatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups go tvTab then vSelected. If both are absent, the error names tvTab, because the
      // first failure breaks out.
      id = R.id.tvTab;
      TextView tabText = rootView.findViewById(R.id.tvTab);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.vSelected;
      BLView selectedView = rootView.findViewById(R.id.vSelected);
      if (selectedView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, otherwise a ClassCastException
      // is raised instead of the NullPointerException.
      return new LayoutHomtTabItemNatureBinding((RelativeLayout) rootView, tabText, selectedView);
    }
    // The int id left from the failed lookup is turned into a resource name and appended to the
    // StringDecoder string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
