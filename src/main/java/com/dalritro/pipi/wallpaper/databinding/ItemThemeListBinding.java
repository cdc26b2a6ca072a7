/*
 * Binds a theme list card: a ConstraintLayout root holding a CardView, a circular author image, a
 * cover image, three texts and a VIP logo image. Callers either inflate the layout or pass an
 * existing view to bind. bind resolves all seven children in a fixed order and constructs the
 * binding only if every lookup succeeds. The first missing child aborts with a
 * NullPointerException naming its id, and the resulting fields are final for the life of the
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class ItemThemeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdCover;

  /**
   * CircleImageView comes from the hdodenhof circleimageview library, so the author image field is
   * typed to that class rather than plain ImageView.
   */
  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseInfo;

  @NonNull
  public final ImageView vipLogo;

  private ItemThemeListBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdCover,
      @NonNull CircleImageView imgAuthor, @NonNull ImageView imgCover, @NonNull TextView tvAuthor,
      @NonNull TextView tvName, @NonNull TextView tvUseInfo, @NonNull ImageView vipLogo) {
    this.rootView = rootView;
    this.cdCover = cdCover;
    this.imgAuthor = imgAuthor;
    this.imgCover = imgCover;
    this.tvAuthor = tvAuthor;
    this.tvName = tvName;
    this.tvUseInfo = tvUseInfo;
    this.vipLogo = vipLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the item has no container layout params until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attachment, if requested, is
    // done by the following addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThemeListBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups share one error path through this labeled block, and id always holds the
    // lookup currently being tried. Example: with cdCover, imgAuthor, imgCover and tvAuthor found
    // but tvName null, the break leaves id as the tvName id, so tvName is reported even though
    // tvUseInfo and vipLogo were never checked.
    missingId: {
      id = R.id.cdCover;
      CardView cdCover = rootView.findViewById(R.id.cdCover);
      if (cdCover == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgAuthor;
      // The found view must be a CircleImageView; findViewById's generic return is assigned to
      // that type, so a different widget under this id fails with ClassCastException.
      CircleImageView imgAuthor = rootView.findViewById(com.dream.tmbz.R.id.imgAuthor);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgCover;
      ImageView imgCover = rootView.findViewById(com.dream.tmbz.R.id.imgCover);
      if (imgCover == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(com.dream.tmbz.R.id.tvAuthor);
      if (tvAuthor == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvName;
      TextView tvName = rootView.findViewById(com.dream.tmbz.R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvUseInfo;
      TextView tvUseInfo = rootView.findViewById(com.dream.tmbz.R.id.tvUseInfo);
      if (tvUseInfo == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vipLogo;
      ImageView vipLogo = rootView.findViewById(com.dream.tmbz.R.id.vipLogo);
      if (vipLogo == null) {
        break missingId;
      }

      // Reached only after every child is found. The root cast additionally requires the layout's
      // top element to be a ConstraintLayout.
      return new ItemThemeListBinding((ConstraintLayout) rootView, cdCover, imgAuthor, imgCover,
          tvAuthor, tvName, tvUseInfo, vipLogo);
    }
    // Single failure path for every break above; getResourceName converts the recorded id to its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
