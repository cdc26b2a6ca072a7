/*
 * Binds the fill-list item of the day-recommend screen, a ConstraintLayout holding a wallpaper
 * icon, its name and a set-up count text. inflate creates the layout detached, attaches it by hand
 * if asked, then calls bind. bind looks up the three children in order and builds the holder, or
 * throws with the resource name of the first one missing.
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

public final class ItemDayRecommendFillListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dayRecommendWallpaperIcon;

  @NonNull
  public final TextView dayRecommendWallpaperName;

  @NonNull
  public final TextView setUpSum;

  /**
   * Private; bind calls it only after all three lookups returned a view, so every field is
   * non-null.
   */
  private ItemDayRecommendFillListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dayRecommendWallpaperIcon, @NonNull TextView dayRecommendWallpaperName,
      @NonNull TextView setUpSum) {
    this.rootView = rootView;
    this.dayRecommendWallpaperIcon = dayRecommendWallpaperIcon;
    this.dayRecommendWallpaperName = dayRecommendWallpaperName;
    this.setUpSum = setUpSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayRecommendFillListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDayRecommendFillListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the item view itself, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_day_recommend_fill_list,
        parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayRecommendFillListBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still set to it; if only the name view is absent, the icon
    // lookup succeeds, id becomes the name's id, the break happens, and setUpSum is never searched
    // for.
    missingId: {
      id = R.id.day_recommend_wallpaper_icon;
      ImageView dayRecommendWallpaperIcon = rootView.findViewById(id);
      if (dayRecommendWallpaperIcon == null) {
        break missingId;
      }

      id = R.id.day_recommend_wallpaper_name;
      TextView dayRecommendWallpaperName = rootView.findViewById(id);
      if (dayRecommendWallpaperName == null) {
        break missingId;
      }

      id = R.id.setUpSum;
      TextView setUpSum = rootView.findViewById(id);
      if (setUpSum == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemDayRecommendFillListBinding((ConstraintLayout) rootView,
          dayRecommendWallpaperIcon, dayRecommendWallpaperName, setUpSum);
    }
    // The id left by the failed lookup is turned into its resource name so the error says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
