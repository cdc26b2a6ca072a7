/*
 * Wraps one inflated list-item layout and exposes its text child and its image child as fields, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each child by id and fails fast with a NullPointerException
 * naming the first id it could not find. The binding holds only these final view references and no
 * other state.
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

import unnamed.StringDecoder;

public final class ItemTextLockMainListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView previewMinImage;

  private ItemTextLockMainListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull ImageView previewMinImage) {
    this.rootView = rootView;
    this.name = name;
    this.previewMinImage = previewMinImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextLockMainListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container until some
    // other code adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextLockMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // always false here and is done by the next step instead, so a true attachToParent with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.item_text_lock_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextLockMainListBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup breaks out of the block it still
    // holds the id that failed. For example, if name is found but previewMinImage is not, the
    // message names previewMinImage.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.previewMinImage;
      ImageView previewMinImage = rootView.findViewById(com.dream.tmbz.R.id.previewMinImage);
      if (previewMinImage == null) {
        break missingId;
      }

      // The layout's root element must itself be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ItemTextLockMainListBinding((ConstraintLayout) rootView, name, previewMinImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
