/*
 * Gives typed access to dream_layout_tab_item_nature. bind finds tvTab and the view_selected view
 * under a ConstraintLayout root and returns the binding, or throws naming whichever id it failed
 * to find first.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalritro.pipi.wallpaper.R;
import unnamed.StringDecoder;

public final class DreamLayoutTabItemNatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTab;

  /**
   * A plain View looked up by R.id.view_selected; the field name is the camel-case form of that
   * id.
   */
  @NonNull
  public final View viewSelected;

  private DreamLayoutTabItemNatureBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTab, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.tvTab = tvTab;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DreamLayoutTabItemNatureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DreamLayoutTabItemNatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dream_layout_tab_item_nature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DreamLayoutTabItemNatureBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: break skips to the throw below and leaves id at the lookup that failed.
    missingId: {
      id = R.id.tvTab;
      TextView tvTab = rootView.findViewById(id);
      if (tvTab == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new DreamLayoutTabItemNatureBinding((ConstraintLayout) rootView, tvTab, viewSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
