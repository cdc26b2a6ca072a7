/*
 * Wraps the views of the author profile layout. inflate builds the view tree and hands its root to
 * bind, which finds seven views by id, casts each one to its expected type, and stores them with
 * the root in final fields. The lookups run in a fixed order and stop at the first one that finds
 * nothing. That failure is reported as a NullPointerException naming the missing id's resource.
 * Once built, an instance holds nothing but these view references.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dream.tmbz.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.StringDecoder;

public final class ActivityAuthorUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView authorAvatar;

  @NonNull
  public final ImageView authorClose;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final ImageView authorVipLogo;

  @NonNull
  public final View line;

  @NonNull
  public final TabLayout tbMine;

  @NonNull
  public final ViewPager2 vpMine;

  private ActivityAuthorUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView authorAvatar, @NonNull ImageView authorClose, @NonNull TextView authorName,
      @NonNull ImageView authorVipLogo, @NonNull View line, @NonNull TabLayout tbMine,
      @NonNull ViewPager2 vpMine) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.authorClose = authorClose;
    this.authorName = authorName;
    this.authorVipLogo = authorVipLogo;
    this.line = line;
    this.tbMine = tbMine;
    this.vpMine = vpMine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, and attaching is done by addView below. A non-null
    // parent still lets the inflater derive layout params for the root. When attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_author_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id holding the first
    // view that was not found. For example, if authorAvatar and authorClose exist but authorName
    // does not, the later views are never searched and the error names the authorName resource.
    missingId: {
      id = R.id.authorAvatar;
      ImageView authorAvatar = (ImageView) rootView.findViewById(id);
      if (authorAvatar == null) {
        break missingId;
      }

      id = R.id.authorClose;
      ImageView authorClose = (ImageView) rootView.findViewById(id);
      if (authorClose == null) {
        break missingId;
      }

      id = R.id.authorName;
      TextView authorName = (TextView) rootView.findViewById(id);
      if (authorName == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.authorVipLogo;
      ImageView authorVipLogo = (ImageView) rootView.findViewById(id);
      if (authorVipLogo == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tbMine;
      TabLayout tbMine = (TabLayout) rootView.findViewById(id);
      if (tbMine == null) {
        break missingId;
      }

      id = R.id.vpMine;
      ViewPager2 vpMine = (ViewPager2) rootView.findViewById(id);
      if (vpMine == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top element to be a ConstraintLayout. A wrong type
      // here, or in any cast above, raises ClassCastException instead of the missing-view error.
      return new ActivityAuthorUserInfoBinding((ConstraintLayout) rootView, authorAvatar,
          authorClose, authorName, authorVipLogo, line, tbMine, vpMine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
