/*
 * Binds the activity_about layout: it looks up eleven child views plus a root ConstraintLayout and
 * keeps them in final fields for the activity to read. Creation runs through inflate, which builds
 * the view tree and passes it to bind. bind can also be given a tree built elsewhere. bind checks
 * the views one at a time in a fixed order and fails on the first one it cannot find. One child,
 * the included title, is wrapped in its own ViewCommentTitleBinding instead of being stored as a
 * plain view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final ImageView aboutLogo;

  /**
   * Holds a nested binding rather than a raw View, so callers reach the title's children through
   * includeTitle's own fields.
   */
  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final RelativeLayout disclaimerLayout;

  @NonNull
  public final RelativeLayout policyLayout;

  @NonNull
  public final RelativeLayout userAgreementLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final TextView devicesIdText;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img3, @NonNull ImageView aboutLogo,
      @NonNull ViewCommentTitleBinding includeTitle, @NonNull RelativeLayout disclaimerLayout,
      @NonNull RelativeLayout policyLayout, @NonNull RelativeLayout userAgreementLayout,
      @NonNull TextView nameText, @NonNull TextView versionText, @NonNull TextView devicesIdText) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.aboutLogo = aboutLogo;
    this.includeTitle = includeTitle;
    this.disclaimerLayout = disclaimerLayout;
    this.policyLayout = policyLayout;
    this.userAgreementLayout = userAgreementLayout;
    this.nameText = nameText;
    this.versionText = versionText;
    this.devicesIdText = devicesIdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build LayoutParams from, so
    // layout_* attributes on the layout's root element are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the new root, not the parent; the
    // attach is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Views are checked in the order their fields are declared, so when several are absent the
      // one reported is the earliest in this sequence.
      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      ImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      // This and several later lookups read their ids from com.dream.tmbz.R. findViewById matches
      // only if the inflated tree carries those same id values.
      id = com.dream.tmbz.R.id.imgAboutLogo;
      ImageView aboutLogo = rootView.findViewById(id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding class, which looks up that
      // layout's children inside this subtree only.
      ViewCommentTitleBinding includeTitleBinding = ViewCommentTitleBinding.bind(includeTitle);

      id = com.dream.tmbz.R.id.rlAboutDisclaimer;
      RelativeLayout disclaimerLayout = rootView.findViewById(id);
      if (disclaimerLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.rlAboutPolicy;
      RelativeLayout policyLayout = rootView.findViewById(id);
      if (policyLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.rlAboutUserAgreement;
      RelativeLayout userAgreementLayout = rootView.findViewById(id);
      if (userAgreementLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAboutName;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAboutVersion;
      TextView versionText = rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDevicesId;
      TextView devicesIdText = rootView.findViewById(id);
      if (devicesIdText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException after all eleven lookups succeed.
      return new ActivityAboutBinding((ConstraintLayout) rootView, img1, img2, img3, aboutLogo,
          includeTitleBinding, disclaimerLayout, policyLayout, userAgreementLayout, nameText,
          versionText, devicesIdText);
    }
    // The loop-free labeled block leaves id set to the view that failed, and getResourceName
    // converts it into a readable resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
