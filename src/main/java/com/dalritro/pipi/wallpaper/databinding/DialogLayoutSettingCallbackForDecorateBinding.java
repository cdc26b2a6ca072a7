/*
 * Binds a dialog layout whose root is a CardView to typed fields for that card, two images and
 * four text views. inflate inflates the layout and passes its root to bind. bind does not search
 * for the card; it reuses the root for it, then looks up the six children in turn. The object is
 * built only when all six children exist, and the first gap throws a NullPointerException naming
 * the missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogLayoutSettingCallbackForDecorateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgSettingClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvSure;

  private DialogLayoutSettingCallbackForDecorateBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ImageView img1, @NonNull ImageView imgSettingClose,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.img1 = img1;
    this.imgSettingClose = imgSettingClose;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutSettingCallbackForDecorateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutSettingCallbackForDecorateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CardView root; any attaching happens
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_layout_setting_callback_for_decorate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutSettingCallbackForDecorateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException and never reaches the missing-id path.
      CardView cardView = (CardView) rootView;

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgSettingClose;
      ImageView imgSettingClose = rootView.findViewById(id);
      if (imgSettingClose == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvSure;
      TextView tvSure = rootView.findViewById(id);
      if (tvSure == null) {
        break missingId;
      }

      // rootView is cast a second time to fill the private root field, so getRoot and cardView
      // return the same instance.
      return new DialogLayoutSettingCallbackForDecorateBinding((CardView) rootView, cardView, img1,
          imgSettingClose, tv1, tv2, tv3, tvSure);
    }
    // For example, if img1, imgSettingClose and tv1 are found but tv2 is absent, id holds the tv2
    // id here, and tv3 and tvSure are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
