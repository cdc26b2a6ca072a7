/*
 * Holds typed references to the root ConstraintLayout of the dialog_age layout and four of its
 * children: a RecyclerView, an ImageView and two TextViews. Both inflate overloads create the view
 * tree and hand it to bind, which can also be called on a tree inflated elsewhere. Bind looks up
 * every child by id and builds the instance only after all four are found, so a constructed
 * binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView ageRecyclerView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView label1Text;

  private DialogAgeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView ageRecyclerView, @NonNull ImageView closeImage,
      @NonNull TextView confirmText, @NonNull TextView label1Text) {
    this.rootLayout = rootLayout;
    this.ageRecyclerView = ageRecyclerView;
    this.closeImage = closeImage;
    this.confirmText = confirmText;
    this.label1Text = label1Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root. The
    // root is attached, if at all, by the addView call below, which needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ageRecyclerView;
      RecyclerView ageRecyclerView = rootView.findViewById(id);
      if (ageRecyclerView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label_1;
      TextView label1Text = rootView.findViewById(id);
      if (label1Text == null) {
        break missingId;
      }

      return new DialogAgeBinding((ConstraintLayout) rootView, ageRecyclerView, closeImage,
          confirmText, label1Text);
    }
    // This line is reached only through a break, so id still holds the id whose lookup failed. If
    // the close view is absent, for example, id equals R.id.close and the exception message ends
    // with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
