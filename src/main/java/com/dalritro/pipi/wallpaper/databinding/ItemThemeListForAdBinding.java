/*
 * Binds one inflated item layout to typed references for its cover card, ad container, author
 * avatar, two images and three text labels. Both inflate overloads end in bind, and bind looks up
 * every child by id before the private constructor is called. A binding is therefore never built
 * with a missing child: the first absent id stops the lookup and becomes an exception naming that
 * id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class ItemThemeListForAdBinding implements ViewBinding {
  /**
   * Root view as passed to bind, kept private and exposed through getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdCover;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseInfo;

  private ItemThemeListForAdBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdCover,
      @NonNull FrameLayout flAd, @NonNull CircleImageView imgAuthor, @NonNull ImageView imgBg,
      @NonNull ImageView imgCover, @NonNull TextView tvAuthor, @NonNull TextView tvName,
      @NonNull TextView tvUseInfo) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.flAd = flAd;
    this.imgAuthor = imgAuthor;
    this.imgBg = imgBg;
    this.imgCover = imgCover;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvUseInfo = tvUseInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeListForAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the inflater has no parent to derive layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeListForAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater but never attached here, so it can still supply layout
    // params. Attaching is done below, which means attachToParent true requires a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_theme_list_for_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeListForAdBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the id whose view
    // was not found.
    int id;
    missingId: {
      id = R.id.cdCover;
      CardView cdCover = rootView.findViewById(id);
      if (cdCover == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.flAd;
      FrameLayout flAd = rootView.findViewById(id);
      if (flAd == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgAuthor;
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgBg;
      ImageView imgBg = rootView.findViewById(id);
      if (imgBg == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(id);
      if (imgCover == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvUseInfo;
      TextView tvUseInfo = rootView.findViewById(id);
      if (tvUseInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ItemThemeListForAdBinding((ConstraintLayout) rootView, cdCover, flAd, imgAuthor,
          imgBg, imgCover, tvAuthor, tvName, tvUseInfo);
    }
    // getResourceName turns the missing id into its resource name for the message. Lookups stop at
    // the first gap, so only that one view is reported even if later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
