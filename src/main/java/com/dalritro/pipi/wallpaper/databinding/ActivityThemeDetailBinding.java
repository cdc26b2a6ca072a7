/*
 * Wraps the inflated theme-detail screen layout and keeps a typed reference to each part of it in
 * eighteen public final fields: sixteen direct views and two nested bindings for included
 * sub-layouts. Callers either go through inflate, which builds the view tree and passes it to
 * bind, or call bind directly on a tree they already have. bind resolves every id in a fixed
 * order. It either returns a fully populated instance or throws on the first absent id, so a
 * returned binding never holds a null field. All fields are final, so an instance does not change
 * once built.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class ActivityThemeDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; typed as ConstraintLayout because bind casts the
   * root view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardPreView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Not a plain view but a nested binding over the included background layout, built from the
   * include's root found under the cluBg id.
   */
  @NonNull
  public final IncludeThemeDetailBgBinding cluBg;

  @NonNull
  public final LottieAnimationView guideEndAnimation;

  @NonNull
  public final FrameLayout imgAd;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgVipTag;

  /**
   * Same pattern as cluBg: a nested binding for the included preview header, created from the view
   * found under the includePreView id.
   */
  @NonNull
  public final IncludeThemeDetailPreviewHeaderBinding includePreView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvDownloadResource;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvIconNum;

  @NonNull
  public final TextView tvImgNum;

  @NonNull
  public final TextView tvInstallTheme;

  @NonNull
  public final TextView tvPreView;

  @NonNull
  public final TextView tvThemeName;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * argument has passed its null check.
   */
  private ActivityThemeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPreView, @NonNull ConstraintLayout clTitle,
      @NonNull IncludeThemeDetailBgBinding cluBg, @NonNull LottieAnimationView guideEndAnimation,
      @NonNull FrameLayout imgAd, @NonNull CircleImageView imgAuthor, @NonNull ImageView imgClose,
      @NonNull ImageView imgVipTag, @NonNull IncludeThemeDetailPreviewHeaderBinding includePreView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvAuthorName,
      @NonNull TextView tvDownloadResource, @NonNull TextView tvGuide, @NonNull TextView tvIconNum,
      @NonNull TextView tvImgNum, @NonNull TextView tvInstallTheme, @NonNull TextView tvPreView,
      @NonNull TextView tvThemeName) {
    this.rootView = rootView;
    this.cardPreView = cardPreView;
    this.clTitle = clTitle;
    this.cluBg = cluBg;
    this.guideEndAnimation = guideEndAnimation;
    this.imgAd = imgAd;
    this.imgAuthor = imgAuthor;
    this.imgClose = imgClose;
    this.imgVipTag = imgVipTag;
    this.includePreView = includePreView;
    this.scrollView = scrollView;
    this.tvAuthorName = tvAuthorName;
    this.tvDownloadResource = tvDownloadResource;
    this.tvGuide = tvGuide;
    this.tvIconNum = tvIconNum;
    this.tvImgNum = tvImgNum;
    this.tvInstallTheme = tvInstallTheme;
    this.tvPreView = tvPreView;
    this.tvThemeName = tvThemeName;
  }

  /**
   * Returns the same view that was passed to bind, which is the top of this layout and not any
   * parent it was attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself, and a
    // given parent only supplies layout params. Attaching separately below means bind receives the
    // layout root in both cases.
    View root = inflater.inflate(R.layout.activity_theme_detail, parent, false);
    // When attachToParent is true, addView is called on parent, so parent must be non-null in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one here is
      // reported. findViewById searches rootView and all of its descendants.
      id = R.id.cdPreView;
      CardView cardPreView = rootView.findViewById(id);
      if (cardPreView == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.cluBg;
      View cluBg = rootView.findViewById(id);
      if (cluBg == null) {
        break missingId;
      }
      // The include's root is handed to the nested binding's own bind, which resolves the views
      // inside the included layout.
      IncludeThemeDetailBgBinding binding_cluBg = IncludeThemeDetailBgBinding.bind(cluBg);

      id = com.dream.tmbz.R.id.guideEndAnimation;
      LottieAnimationView guideEndAnimation = rootView.findViewById(id);
      if (guideEndAnimation == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgAd;
      FrameLayout imgAd = rootView.findViewById(id);
      if (imgAd == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgAuthor;
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgVipTag;
      ImageView imgVipTag = rootView.findViewById(id);
      if (imgVipTag == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.includePreView;
      View includePreView = rootView.findViewById(id);
      if (includePreView == null) {
        break missingId;
      }
      IncludeThemeDetailPreviewHeaderBinding binding_includePreView = IncludeThemeDetailPreviewHeaderBinding.bind(includePreView);

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAuthorName;
      TextView tvAuthorName = rootView.findViewById(id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDownloadResource;
      TextView tvDownloadResource = rootView.findViewById(id);
      if (tvDownloadResource == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvIconNum;
      TextView tvIconNum = rootView.findViewById(id);
      if (tvIconNum == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvImgNum;
      TextView tvImgNum = rootView.findViewById(id);
      if (tvImgNum == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvInstallTheme;
      TextView tvInstallTheme = rootView.findViewById(id);
      if (tvInstallTheme == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvPreView;
      TextView tvPreView = rootView.findViewById(id);
      if (tvPreView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvThemeName;
      TextView tvThemeName = rootView.findViewById(id);
      if (tvThemeName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException, after all lookups have succeeded.
      return new ActivityThemeDetailBinding((ConstraintLayout) rootView, cardPreView, clTitle,
          binding_cluBg, guideEndAnimation, imgAd, imgAuthor, imgClose, imgVipTag,
          binding_includePreView, scrollView, tvAuthorName, tvDownloadResource, tvGuide, tvIconNum,
          tvImgNum, tvInstallTheme, tvPreView, tvThemeName);
    }
    // Reached only through a break, so id still holds the value assigned just before the lookup
    // that returned null. getResourceName turns it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name, so the missing view can be identified
    // from the log.
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
