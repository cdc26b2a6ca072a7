/*
 * Gives typed access to the text-unlock layout: a ConstraintLayout root holding a TextureView, a
 * TextLockSecretProtectionView, a TextLockerView and four text views. inflate creates the tree
 * detached and attaches it by hand when asked. bind then resolves all seven children by id and
 * either returns a binding with every field set or throws, naming the first id it could not find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.lock.secret.TextLockSecretProtectionView;
import com.dalritro.pipi.wallpaper.textlock.widget.TextLockerView;

import unnamed.StringDecoder;

public final class LayoutTextUnLockViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id player.
   */
  @NonNull
  public final TextureView playerView;

  /**
   * Filled from the view with id pwdProtectView.
   */
  @NonNull
  public final TextLockSecretProtectionView passwordProtectView;

  /**
   * Filled from the view with id textLockView.
   */
  @NonNull
  public final TextLockerView textLockerView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvHintInfo;

  @NonNull
  public final TextView tvTime;

  private LayoutTextUnLockViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureView playerView, @NonNull TextLockSecretProtectionView passwordProtectView,
      @NonNull TextLockerView textLockerView, @NonNull TextView tvDate,
      @NonNull TextView tvForgetPwd, @NonNull TextView tvHintInfo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.passwordProtectView = passwordProtectView;
    this.textLockerView = textLockerView;
    this.tvDate = tvDate;
    this.tvForgetPwd = tvForgetPwd;
    this.tvHintInfo = tvHintInfo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextUnLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextUnLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params since attachToRoot is false. attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_text_un_lock_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextUnLockViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id at the missing one. For
    // example, a layout lacking tvForgetPwd reports that id after the first four lookups succeed.
    missingId: {
      // This id comes from the imported R class, while every lookup after it names the
      // com.dream.tmbz R class in full.
      id = R.id.player;
      TextureView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.pwdProtectView;
      TextLockSecretProtectionView passwordProtectView = rootView.findViewById(id);
      if (passwordProtectView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.textLockView;
      TextLockerView textLockerView = rootView.findViewById(id);
      if (textLockerView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvForgetPwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvHintInfo;
      TextView tvHintInfo = rootView.findViewById(id);
      if (tvHintInfo == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutTextUnLockViewBinding((ConstraintLayout) rootView, playerView,
          passwordProtectView, textLockerView, tvDate, tvForgetPwd, tvHintInfo, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
