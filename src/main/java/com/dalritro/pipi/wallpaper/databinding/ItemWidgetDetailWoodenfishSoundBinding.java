/*
 * Binds the item_widget_detail_woodenfish_sound layout, a LinearLayout root with an icon image and
 * a name text view. inflate builds the tree and passes its root to bind. bind looks up the icon,
 * takes the root itself as the root field, then looks up the name view. rootView and root are thus
 * the same object. A missing icon or name ends in a NullPointerException naming that id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ItemWidgetDetailWoodenfishSoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvName;

  private ItemWidgetDetailWoodenfishSoundBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView icon, @NonNull final LinearLayout root, @NonNull final TextView tvName) {
    this.rootView = rootView;
    this.icon = icon;
    this.root = root;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDetailWoodenfishSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDetailWoodenfishSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. attachToRoot false keeps the returned view as the layout
    // root.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_widget_detail_woodenfish_sound, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDetailWoodenfishSoundBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The icon is checked first. If it is missing, neither the root cast nor the name lookup
      // runs.
      id = R.id.ivIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing icon is reported before a wrong root
      // type, while a non-LinearLayout root throws ClassCastException before tvName is checked.
      LinearLayout root = (LinearLayout) rootView;

      // Reached only after the icon was found and the root cast succeeded.
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and root.
      return new ItemWidgetDetailWoodenfishSoundBinding((LinearLayout) rootView, icon, root, tvName);
    }
    // id is either the icon id or the name id, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
