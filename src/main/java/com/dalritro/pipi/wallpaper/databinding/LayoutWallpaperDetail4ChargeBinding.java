/*
 * Binds the views of the layout_wallpaper_detail_4_charge layout to typed fields so callers avoid
 * repeated id lookups. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a view inflated elsewhere. bind looks up twenty descendants in a fixed order and
 * throws at the first missing one, naming its id. Only when all twenty are found does the private
 * constructor store them.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

/**
 * An instance describes one inflated view tree, and its fields are never reassigned. A re-inflated
 * layout therefore needs a new binding from bind or inflate.
 */
public final class LayoutWallpaperDetail4ChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is assigned once in the constructor from a successful lookup in bind. None
   * can be null on a constructed binding, so callers may use them without checks.
   */
  @NonNull
  public final LinearLayout btSetChargeAnim;

  @NonNull
  public final LinearLayout btSetWallPaper;

  @NonNull
  public final ConstraintLayout clFloat;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final CircleImageView imgAuthor;

  @NonNull
  public final ImageView imgVipTag4Wallpaper;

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
  public final LinearLayout llSetRoot4Charge;

  @NonNull
  public final RecyclerView rcvDetailTag;

  /**
   * Typed as ExoPlayer's StyledPlayerView, so the view with this id must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StyledPlayerView surfaceView;

  @NonNull
  public final TextView tvAuthor;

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
   * Private, so only bind can build an instance, and only after confirming every view exists. The
   * arguments are stored unchanged.
   */
  private LayoutWallpaperDetail4ChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btSetChargeAnim, @NonNull LinearLayout btSetWallPaper,
      @NonNull ConstraintLayout clFloat, @NonNull FrameLayout flRoot,
      @NonNull CircleImageView imgAuthor, @NonNull ImageView imgVipTag4Wallpaper,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDetail, @NonNull ImageView ivDownload,
      @NonNull ImageView ivLike, @NonNull ImageView ivShare,
      @NonNull LinearLayout llSetRoot4Charge, @NonNull RecyclerView rcvDetailTag,
      @NonNull StyledPlayerView surfaceView, @NonNull TextView tvAuthor,
      @NonNull TextView tvCollect, @NonNull TextView tvDesc, @NonNull TextView tvDownload,
      @NonNull TextView tvLikeCount, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.btSetChargeAnim = btSetChargeAnim;
    this.btSetWallPaper = btSetWallPaper;
    this.clFloat = clFloat;
    this.flRoot = flRoot;
    this.imgAuthor = imgAuthor;
    this.imgVipTag4Wallpaper = imgVipTag4Wallpaper;
    this.ivCollect = ivCollect;
    this.ivDetail = ivDetail;
    this.ivDownload = ivDownload;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llSetRoot4Charge = llSetRoot4Charge;
    this.rcvDetailTag = rcvDetailTag;
    this.surfaceView = surfaceView;
    this.tvAuthor = tvAuthor;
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
  public static LayoutWallpaperDetail4ChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperDetail4ChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater would return parent
    // itself and bind would search and cast the wrong view. Parent still supplies the root's
    // layout parameters.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_wallpaper_detail_4_charge, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperDetail4ChargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break skips the constructor and lands at the error path, with id still holding the
    // failing lookup's id. If flRoot is missing, three lookups succeed, id is left as R.id.flRoot,
    // and no later view is searched.
    missingId: {
      id = R.id.btSetChargeAnim;
      LinearLayout btSetChargeAnim = rootView.findViewById(id);
      if (btSetChargeAnim == null) {
        break missingId;
      }

      id = R.id.btSetWallPaper;
      LinearLayout btSetWallPaper = rootView.findViewById(id);
      if (btSetWallPaper == null) {
        break missingId;
      }

      id = R.id.clFloat;
      ConstraintLayout clFloat = rootView.findViewById(id);
      if (clFloat == null) {
        break missingId;
      }

      id = R.id.flRoot;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.imgAuthor;
      CircleImageView imgAuthor = rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.imgVipTag4Wallpaper;
      ImageView imgVipTag4Wallpaper = rootView.findViewById(id);
      if (imgVipTag4Wallpaper == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.llSetRoot4Charge;
      LinearLayout llSetRoot4Charge = rootView.findViewById(id);
      if (llSetRoot4Charge == null) {
        break missingId;
      }

      id = R.id.rcvDetailTag;
      RecyclerView rcvDetailTag = rootView.findViewById(id);
      if (rcvDetailTag == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      StyledPlayerView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      return new LayoutWallpaperDetail4ChargeBinding((ConstraintLayout) rootView,
          btSetChargeAnim, btSetWallPaper, clFloat, flRoot, imgAuthor, imgVipTag4Wallpaper,
          ivCollect, ivDetail, ivDownload, ivLike, ivShare, llSetRoot4Charge, rcvDetailTag,
          surfaceView, tvAuthor, tvCollect, tvDesc, tvDownload, tvLikeCount, tvShare);
    }
    // Turns the numeric id into its full resource name for the message. This call itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing any bound id fails here when bind runs, rather than later at a field
    // access.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
