/*
 * Gives typed access to the eleven child views of the dialog_give_free_chance layout, whose root
 * must be a ConstraintLayout. Either inflate overload creates the view tree and hands it to bind,
 * which looks up every child by id in a fixed order. bind either returns a binding holding all of
 * them or throws, naming the first id it could not find. Callers that already have an inflated
 * root can call bind directly, and getRoot returns that same root, so the binding and the view
 * tree share one set of view objects.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogGiveFreeChanceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; it is the same view
   * that bind searched for every child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group found under gpAllSelect; as a helper it controls the visibility of
   * the views it references rather than drawing anything itself.
   */
  @NonNull
  public final Group allSelectGroup;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout label1Layout;

  @NonNull
  public final TextView label2Text;

  @NonNull
  public final ImageView label3Image;

  @NonNull
  public final TextView label4Text;

  @NonNull
  public final TextView label5Text;

  @NonNull
  public final TextView freeChanceDouble;

  @NonNull
  public final TextView freeChanceNumber;

  @NonNull
  public final TextView freeChanceReceive;

  @NonNull
  public final ImageView videoImage;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null for the life
   * of the binding; the parameter order differs from the field declaration order, so match
   * arguments by name.
   */
  private DialogGiveFreeChanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView freeChanceDouble,
      @NonNull TextView freeChanceNumber, @NonNull TextView freeChanceReceive,
      @NonNull Group allSelectGroup, @NonNull ConstraintLayout label1Layout,
      @NonNull TextView label2Text, @NonNull ImageView label3Image, @NonNull TextView label4Text,
      @NonNull TextView label5Text, @NonNull ImageView videoImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.freeChanceDouble = freeChanceDouble;
    this.freeChanceNumber = freeChanceNumber;
    this.freeChanceReceive = freeChanceReceive;
    this.allSelectGroup = allSelectGroup;
    this.label1Layout = label1Layout;
    this.label2Text = label2Text;
    this.label3Image = label3Image;
    this.label4Text = label4Text;
    this.label5Text = label5Text;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiveFreeChanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached, so
    // the caller must place getRoot in a dialog or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiveFreeChanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching so that the layout's own root is returned rather
    // than the parent; a non-null parent still supplies layout params, and attachment happens
    // separately below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_give_free_chance, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiveFreeChanceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each nested check falls through to the end of this labelled block as soon as a lookup
    // returns null; only the innermost branch returns, so reaching the code after the block means
    // a view was missing.
    missingId: {
      // Lookups run in this order, so when several views are absent the report names the first one
      // in the sequence, starting with the close button.
      id = R.id.close;
      ImageView closeButton = rootView.findViewById(R.id.close);
      if (closeButton != null) {
        id = com.dalritro.pipi.wallpaper.R.id.freeChanceDouble;
        TextView freeChanceDouble = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.freeChanceDouble);
        if (freeChanceDouble != null) {
          id = com.dalritro.pipi.wallpaper.R.id.freeChanceNumber;
          TextView freeChanceNumber = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.freeChanceNumber);
          if (freeChanceNumber != null) {
            id = com.dalritro.pipi.wallpaper.R.id.freeChanceReceive;
            TextView freeChanceReceive = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.freeChanceReceive);
            if (freeChanceReceive != null) {
              id = R.id.gpAllSelect;
              Group allSelectGroup = rootView.findViewById(R.id.gpAllSelect);
              if (allSelectGroup != null) {
                id = com.dalritro.pipi.wallpaper.R.id.label1;
                ConstraintLayout label1Layout = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.label1);
                if (label1Layout != null) {
                  id = com.dalritro.pipi.wallpaper.R.id.label2;
                  TextView label2Text = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.label2);
                  if (label2Text != null) {
                    id = com.dalritro.pipi.wallpaper.R.id.label3;
                    ImageView label3Image = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.label3);
                    if (label3Image != null) {
                      id = com.dalritro.pipi.wallpaper.R.id.label4;
                      TextView label4Text = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.label4);
                      if (label4Text != null) {
                        id = com.dalritro.pipi.wallpaper.R.id.label5;
                        TextView label5Text = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.label5);
                        if (label5Text != null) {
                          id = R.id.videoImageView;
                          ImageView videoImage = rootView.findViewById(R.id.videoImageView);
                          if (videoImage != null) {
                            // The cast throws ClassCastException if the layout's root is not a
                            // ConstraintLayout, even when all children were found.
                            return new DialogGiveFreeChanceBinding((ConstraintLayout) rootView,
                                closeButton, freeChanceDouble, freeChanceNumber, freeChanceReceive,
                                allSelectGroup, label1Layout, label2Text, label3Image, label4Text,
                                label5Text, videoImage);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Worked case: if close and freeChanceDouble are found but freeChanceNumber is not, id still
    // holds freeChanceNumber's id here, and getResourceName returns its full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is a decoded prefix followed by that resource name; a NullPointerException is
    // used because the required view came back null.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
