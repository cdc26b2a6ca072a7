/*
 * Binds a style item rooted at a CardView, exposing its cover view and its used label. bind looks
 * up the cover first, then the label, and throws with the resource name of the first id it cannot
 * find. inflate delegates to bind after optionally adding the item to a parent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.SelectedImageView;

import unnamed.StringDecoder;

public final class ItemAirpodsStyleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SelectedImageView coverImage;

  @NonNull
  public final TextView usedLabel;

  private ItemAirpodsStyleBinding(@NonNull CardView rootView,
      @NonNull SelectedImageView coverImage, @NonNull TextView usedLabel) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.usedLabel = usedLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirpodsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirpodsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from one R class while the ids come from another, so both resource sets
    // must agree for bind to succeed.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_airpods_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirpodsStyleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCover;
      // findViewById's generic return types the result as SelectedImageView; if the view with this
      // id has another type, the assignment throws ClassCastException.
      SelectedImageView coverImage = rootView.findViewById(R.id.ivCover);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tvUsed;
      TextView usedLabel = rootView.findViewById(R.id.tvUsed);
      if (usedLabel == null) {
        break missingId;
      }

      // Reached only once both lookups succeed. The root must be a CardView for this cast.
      return new ItemAirpodsStyleBinding((CardView) rootView, coverImage, usedLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
