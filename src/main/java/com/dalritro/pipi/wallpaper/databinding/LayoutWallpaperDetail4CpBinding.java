/*
 * Binds the descendants of the layout_wallpaper_detail_4_cp layout to typed fields: layouts,
 * images, a Lottie animation view, a player view and text views. inflate builds the tree from that
 * layout and passes its root to bind, and bind can also be called on a tree inflated elsewhere.
 * bind searches twenty-eight ids one after another. It throws, naming the first missing id, unless
 * every one resolves, and only then does the private constructor store the views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

/**
 * All fields are final and set once. To reflect a re-inflated layout, a new binding must be made
 * with bind or inflate.
 */
public final class LayoutWallpaperDetail4CpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field comes from one successful findViewById in bind, so a constructed binding
   * never exposes a null view.
   */
  @NonNull
  public final LinearLayout btPreView4Cp;

  @NonNull
  public final LinearLayout btSetWallpaper4Cp;

  @NonNull
  public final ConstraintLayout clCharge;

  @NonNull
  public final FrameLayout flDetailAd;

  @NonNull
  public final FrameLayout flDetailVideoAd;

  /**
   * Typed as RelativeLayout, unlike the FrameLayout fields around it. The view with this id must
   * be a RelativeLayout or subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout flLoadDetailAd;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgVipTag4Wallpaper;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llSetRoot4Coupling;

  /**
   * Filled from the view with id pb, not from an id matching the field name, and typed as
   * LottieAnimationView.
   */
  @NonNull
  public final LottieAnimationView progressBar;

  @NonNull
  public final RecyclerView rcvDetailTag;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * Filled from id surfaceView and typed as ExoPlayer's StyledPlayerView. A view of any other
   * class at that id fails the assignment in bind.
   */
  @NonNull
  public final StyledPlayerView surfaceView;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvShare;

  /**
   * Private and called only from bind after all twenty-eight lookups succeed. It stores the
   * arguments unchanged.
   */
  private LayoutWallpaperDetail4CpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btPreView4Cp, @NonNull LinearLayout btSetWallpaper4Cp,
      @NonNull ConstraintLayout clCharge, @NonNull FrameLayout flDetailAd,
      @NonNull FrameLayout flDetailVideoAd, @NonNull RelativeLayout flLoadDetailAd,
      @NonNull FrameLayout flRoot, @NonNull CircleImageView imgAuthor,
      @NonNull ImageView imgVipTag4Wallpaper, @NonNull ImageView ivCharge,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDetail, @NonNull ImageView ivDownload,
      @NonNull ImageView ivLike, @NonNull ImageView ivShare,
      @NonNull LinearLayout llSetRoot4Coupling, @NonNull LottieAnimationView progressBar,
      @NonNull RecyclerView rcvDetailTag, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rlProgress, @NonNull StyledPlayerView surfaceView,
      @NonNull TextView tvAuthor, @NonNull TextView tvCharge, @NonNull TextView tvCollect,
      @NonNull TextView tvDesc, @NonNull TextView tvDownload, @NonNull TextView tvLikeCount,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.btPreView4Cp = btPreView4Cp;
    this.btSetWallpaper4Cp = btSetWallpaper4Cp;
    this.clCharge = clCharge;
    this.flDetailAd = flDetailAd;
    this.flDetailVideoAd = flDetailVideoAd;
    this.flLoadDetailAd = flLoadDetailAd;
    this.flRoot = flRoot;
    this.imgAuthor = imgAuthor;
    this.imgVipTag4Wallpaper = imgVipTag4Wallpaper;
    this.ivCharge = ivCharge;
    this.ivCollect = ivCollect;
    this.ivDetail = ivDetail;
    this.ivDownload = ivDownload;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llSetRoot4Coupling = llSetRoot4Coupling;
    this.progressBar = progressBar;
    this.rcvDetailTag = rcvDetailTag;
    this.rl1 = rl1;
    this.rlProgress = rlProgress;
    this.surfaceView = surfaceView;
    this.tvAuthor = tvAuthor;
    this.tvCharge = tvCharge;
    this.tvCollect = tvCollect;
    this.tvDesc = tvDesc;
    this.tvDownload = tvDownload;
    this.tvLikeCount = tvLikeCount;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWallpaperDetail4CpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperDetail4CpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, because with true the inflater would
    // return parent itself. bind would then search and cast parent instead of this layout's root,
    // while parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_wallpaper_detail_4_cp, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperDetail4CpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from anywhere in this block skips the constructor and falls through to the error
    // path, with id left at the failing lookup. For example, if rl1 is missing, eighteen lookups
    // succeed, id holds R.id.rl1, and none of the nine lookups after it runs.
    missingId: {
      id = R.id.btPreView4Cp;
      LinearLayout btPreView4Cp = rootView.findViewById(id);
      if (btPreView4Cp == null) {
        break missingId;
      }

      id = R.id.btSetWallpaper4Cp;
      LinearLayout btSetWallpaper4Cp = rootView.findViewById(id);
      if (btSetWallpaper4Cp == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.clCharge;
      ConstraintLayout clCharge = rootView.findViewById(id);
      if (clCharge == null) {
        break missingId;
      }

      id = R.id.flDetailAd;
      FrameLayout flDetailAd = rootView.findViewById(id);
      if (flDetailAd == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.flDetailVideoAd;
      FrameLayout flDetailVideoAd = rootView.findViewById(id);
      if (flDetailVideoAd == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.flLoadDetailAd;
      RelativeLayout flLoadDetailAd = rootView.findViewById(id);
      if (flLoadDetailAd == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.flRoot;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgAuthor;
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgVipTag4Wallpaper;
      ImageView imgVipTag4Wallpaper = rootView.findViewById(id);
      if (imgVipTag4Wallpaper == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivCharge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivCollect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivDownload;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llSetRoot4Coupling;
      LinearLayout llSetRoot4Coupling = rootView.findViewById(id);
      if (llSetRoot4Coupling == null) {
        break missingId;
      }

      id = R.id.pb;
      LottieAnimationView progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.rcvDetailTag;
      RecyclerView rcvDetailTag = rootView.findViewById(id);
      if (rcvDetailTag == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.rlProgress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.surfaceView;
      StyledPlayerView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // All twenty-eight views exist at this point. The remaining risk is the cast, which throws
      // ClassCastException if the root element is not a ConstraintLayout.
      return new LayoutWallpaperDetail4CpBinding((ConstraintLayout) rootView, btPreView4Cp,
          btSetWallpaper4Cp, clCharge, flDetailAd, flDetailVideoAd, flLoadDetailAd, flRoot,
          imgAuthor, imgVipTag4Wallpaper, ivCharge, ivCollect, ivDetail, ivDownload, ivLike,
          ivShare, llSetRoot4Coupling, progressBar, rcvDetailTag, rl1, rlProgress, surfaceView,
          tvAuthor, tvCharge, tvCollect, tvDesc, tvDownload, tvLikeCount, tvShare);
    }
    // getResourceName maps the numeric id back to its package:type/name form for the message. An
    // id unknown to these resources would make this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with that name. A
    // layout lacking any bound id therefore fails when bind runs rather than later at a field
    // access.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
