/*
 * Binds the text-lock reset screen: a title bar, a close image, the custom TextLockerView, and two
 * text views. inflate builds the view tree and forwards its root to bind. bind resolves the five
 * ids, one after another, and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first id that could not be found.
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

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView;

import unnamed.StringDecoder;

public final class ActivityTextLockResetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as its own field, separate from the root, so the title bar can be handled independently
   * of the whole screen.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgClose;

  /**
   * The app's custom locker view. bind requires the view under this id to be exactly this class or
   * a subclass.
   */
  @NonNull
  public final TextLockerView textLockView;

  @NonNull
  public final TextView tvHintInfo;

  @NonNull
  public final TextView tvNextSet;

  private ActivityTextLockResetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgClose,
      @NonNull TextLockerView textLockView, @NonNull TextView tvHintInfo,
      @NonNull TextView tvNextSet) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgClose = imgClose;
    this.textLockView = textLockView;
    this.tvHintInfo = tvHintInfo;
    this.tvNextSet = tvNextSet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextLockResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextLockResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_text_lock_reset, parent, false);
    // parent must be non-null here. The earlier inflate call passed attachToRoot false, so the
    // view is added once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextLockResetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clTitle;
      // clTitle is checked first, so it is the id reported when several views are missing at once.
      ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.textLockView;
      TextLockerView textLockView = (TextLockerView) rootView.findViewById(id);
      if (textLockView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvHintInfo;
      TextView tvHintInfo = (TextView) rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvNextSet;
      TextView tvNextSet = (TextView) rootView.findViewById(id);
      if (tvNextSet == null) {
        break missingId;
      }

      // Built only after every lookup succeeds. The root must be a ConstraintLayout for the cast
      // to pass.
      return new ActivityTextLockResetBinding((ConstraintLayout) rootView, clTitle, imgClose,
          textLockView, tvHintInfo, tvNextSet);
    }
    // id still holds the failed lookup's value. For example, a missing tvNextSet leaves id at the
    // tvNextSet id, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
