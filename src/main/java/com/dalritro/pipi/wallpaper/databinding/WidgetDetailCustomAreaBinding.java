/*
 * Binds an arrow image and two text views that inflate attaches directly into a caller's parent.
 * bind looks each one up by id in order and, if any is absent, throws a NullPointerException
 * carrying that id's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class WidgetDetailCustomAreaBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameLabel;

  private WidgetDetailCustomAreaBinding(@NonNull View rootView, @NonNull ImageView rightArrow,
      @NonNull TextView nameText, @NonNull TextView nameLabel) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.nameText = nameText;
    this.nameLabel = nameLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomAreaBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks to the throw below with id still holding the absent view's id.
    // Reaching the return means all three views were found.
    missingId: {
      id = R.id.rightArrow;
      ImageView rightArrow = rootView.findViewById(R.id.rightArrow);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.texName;
      TextView nameText = rootView.findViewById(R.id.texName);
      if (nameText == null) {
        break missingId;
      }

      // This id is read from the other R class, referenced by its full name, while the first two
      // use the imported one.
      id = com.dream.tmbz.R.id.tvName;
      TextView nameLabel = rootView.findViewById(com.dream.tmbz.R.id.tvName);
      if (nameLabel == null) {
        break missingId;
      }

      return new WidgetDetailCustomAreaBinding(rootView, rightArrow, nameText, nameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }

  @NonNull
  public static WidgetDetailCustomAreaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException(StringDecoder.decode(""));
    }
    // The two-argument inflate adds the layout's views to parent, so the binding's root is parent
    // itself and getRoot returns it.
    inflater.inflate(R.layout.widget_detail_custom_area, parent);
    return bind(parent);
  }
}
