/*
 * Binds the five views of the dialog_share layout to typed final fields. Both inflate overloads
 * pass the inflated root to bind, which looks up the children in a fixed order and builds the
 * object only when all are found. The first missing child is reported by resource name in a
 * NullPointerException.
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

public final class DialogShareBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgShareWxChat;

  @NonNull
  public final ImageView imgShareWxFriends;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private; bind calls it only after all five lookups succeed.
   */
  private DialogShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgShareWxChat, @NonNull ImageView imgShareWxFriends,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.imgShareWxChat = imgShareWxChat;
    this.imgShareWxFriends = imgShareWxFriends;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root; attaching happens
    // below only when asked for.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_share, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.imgShareWxChat;
      ImageView imgShareWxChat = rootView.findViewById(id);
      if (imgShareWxChat == null) {
        break missingId;
      }

      id = R.id.imgShareWxFriends;
      ImageView imgShareWxFriends = rootView.findViewById(id);
      if (imgShareWxFriends == null) {
        break missingId;
      }

      id = R.id.tv1;
      // Example: if tv1 is absent, the two image lookups succeed, id is set to tv1's id, and the
      // break skips tv2 and tvCancel.
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown.
      return new DialogShareBinding((ConstraintLayout) rootView, imgShareWxChat, imgShareWxFriends,
          tv1, tv2, tvCancel);
    }
    // Only reached by a break; the thrown message ends with the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
