/*
 * Binds the include_theme_detail_preview_header layout: a ConstraintLayout root holding a
 * TextureView, a static ImageView and two RecyclerViews, exposed as final fields after bind has
 * found each one by id. The inflate overloads create the tree from the layout resource and always
 * finish in bind, so a binding never holds a null child.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.dalritro.pipi.wallpaper.R;
import unnamed.StringDecoder;

public final class IncludeThemeDetailPreviewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureView playerView;

  @NonNull
  public final ImageView imgStatic;

  @NonNull
  public final RecyclerView rcvThemeDetailHeaderImgList;

  @NonNull
  public final RecyclerView rcvIndex;

  private IncludeThemeDetailPreviewHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextureView playerView, @NonNull ImageView imgStatic, @NonNull RecyclerView rcvThemeDetailHeaderImgList, @NonNull RecyclerView rcvIndex) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.imgStatic = imgStatic;
    this.rcvThemeDetailHeaderImgList = rcvThemeDetailHeaderImgList;
    this.rcvIndex = rcvIndex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeThemeDetailPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeThemeDetailPreviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_theme_detail_preview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeThemeDetailPreviewHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run playerView, imgStatic, rcvThemeDetailHeaderImgList, rcvIndex; id is updated
    // before each, so on a break it holds the first one missing.
    missingId: {
      id = R.id.playerView;
      TextureView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.imgStatic;
      ImageView imgStatic = rootView.findViewById(id);
      if (imgStatic == null) {
        break missingId;
      }

      id = R.id.rcvThemeDetailHeaderImgList;
      RecyclerView rcvThemeDetailHeaderImgList = rootView.findViewById(id);
      if (rcvThemeDetailHeaderImgList == null) {
        break missingId;
      }

      id = R.id.rcvIndex;
      RecyclerView rcvIndex = rootView.findViewById(id);
      if (rcvIndex == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new IncludeThemeDetailPreviewHeaderBinding((ConstraintLayout) rootView, playerView, imgStatic, rcvThemeDetailHeaderImgList, rcvIndex);
    }
    // The failing id becomes its full resource name, appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
