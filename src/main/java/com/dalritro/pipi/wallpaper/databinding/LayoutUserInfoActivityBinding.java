/*
 * Binds the user-info screen, whose rows are included sub-layouts. bind finds each include by id
 * and passes that view to the child binding's own bind, so the title bar and the four info rows
 * (age, avatar, gender, name) become nested binding objects held in final fields. inflate creates
 * the screen from its layout and delegates to the same bind. The first include that cannot be
 * found ends the process with an exception naming its id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutUserInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Nested binding for the included title bar; its views are reached through this object rather
   * than directly on this class.
   */
  @NonNull
  public final ViewCommentTitleBinding commentTitle;

  @NonNull
  public final LayoutUserInfoItemBinding ageItem;

  @NonNull
  public final LayoutUserInfoItemBinding avatarItem;

  @NonNull
  public final LayoutUserInfoItemBinding genderItem;

  @NonNull
  public final LayoutUserInfoItemBinding nameItem;

  private LayoutUserInfoActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull ViewCommentTitleBinding commentTitle, @NonNull LayoutUserInfoItemBinding ageItem,
      @NonNull LayoutUserInfoItemBinding avatarItem,
      @NonNull LayoutUserInfoItemBinding genderItem, @NonNull LayoutUserInfoItemBinding nameItem) {
    this.rootLayout = rootLayout;
    this.commentTitle = commentTitle;
    this.ageItem = ageItem;
    this.avatarItem = avatarItem;
    this.genderItem = genderItem;
    this.nameItem = nameItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation; attaching is a separate step and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The found include view becomes the root handed to the child binding, so the child's
      // lookups are confined to that subtree.
      ViewCommentTitleBinding commentTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = com.dream.tmbz.R.id.userInfoAgeInclude;
      View userInfoAgeInclude = rootView.findViewById(id);
      if (userInfoAgeInclude == null) {
        break missingId;
      }
      // All four rows reuse LayoutUserInfoItemBinding; because each bind searches only inside its
      // own include, identical child ids in different rows resolve to the right row.
      LayoutUserInfoItemBinding ageItem = LayoutUserInfoItemBinding.bind(userInfoAgeInclude);

      id = com.dream.tmbz.R.id.userInfoAvatarInclude;
      View userInfoAvatarInclude = rootView.findViewById(id);
      if (userInfoAvatarInclude == null) {
        break missingId;
      }
      LayoutUserInfoItemBinding avatarItem = LayoutUserInfoItemBinding.bind(userInfoAvatarInclude);

      id = com.dream.tmbz.R.id.userInfoGenderInclude;
      View userInfoGenderInclude = rootView.findViewById(id);
      if (userInfoGenderInclude == null) {
        break missingId;
      }
      LayoutUserInfoItemBinding genderItem = LayoutUserInfoItemBinding.bind(userInfoGenderInclude);

      id = com.dream.tmbz.R.id.userInfoNameInclude;
      View userInfoNameInclude = rootView.findViewById(id);
      if (userInfoNameInclude == null) {
        break missingId;
      }
      LayoutUserInfoItemBinding nameItem = LayoutUserInfoItemBinding.bind(userInfoNameInclude);

      // Every include was found and bound at this point; the root must be a LinearLayout for the
      // cast to succeed.
      return new LayoutUserInfoActivityBinding((LinearLayout) rootView, commentTitle, ageItem,
          avatarItem, genderItem, nameItem);
    }
    // Only reached by a break, with id still holding the include that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
