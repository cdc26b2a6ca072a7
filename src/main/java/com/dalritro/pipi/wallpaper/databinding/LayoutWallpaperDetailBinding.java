/*
 * Binds the wallpaper detail screen's layout to typed fields so callers can reach its buttons,
 * icons, labels, tag list and video player without their own view lookups. Either inflate method
 * builds the view tree from R.layout.layout_wallpaper_detail and hands its root to bind, which
 * finds each of the 31 child views by id and keeps them in final fields. bind is the only place
 * the private constructor is called, so a binding exists only once every view has been found. The
 * first missing id stops the lookups and raises a NullPointerException naming that id's resource.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class LayoutWallpaperDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind casts
   * the view it is given to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btPreView4Cp;

  @NonNull
  public final LinearLayout btSetChargeAnim;

  @NonNull
  public final LinearLayout btSetWallPaper;

  @NonNull
  public final LinearLayout btSetWallpaper4Cp;

  @NonNull
  public final ConstraintLayout clCharge;

  @NonNull
  public final ConstraintLayout clDecorate;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * A ConstraintLayout Group draws nothing itself; its visibility is applied to the views it
   * references inside the enclosing ConstraintLayout.
   */
  @NonNull
  public final Group groupComment;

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
  public final LinearLayout llSetRoot4Charge;

  @NonNull
  public final LinearLayout llSetRoot4Coupling;

  @NonNull
  public final LinearLayout llSetWallpaper;

  @NonNull
  public final RecyclerView rcvDetailTag;

  @NonNull
  public final BoomTextView setWallpaper;

  /**
   * Despite its name this field holds a StyledPlayerView, the player UI from ExoPlayer, not a
   * plain SurfaceView.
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
  public final TextView tvDecorate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final BoomTextView tvSetWallpaper;

  @NonNull
  public final TextView tvShare;

  /**
   * Private so that instances come only from bind, which passes a view for every parameter only
   * after checking that none of them is null.
   */
  private LayoutWallpaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btPreView4Cp, @NonNull LinearLayout btSetChargeAnim,
      @NonNull LinearLayout btSetWallPaper, @NonNull LinearLayout btSetWallpaper4Cp,
      @NonNull ConstraintLayout clCharge, @NonNull ConstraintLayout clDecorate,
      @NonNull FrameLayout flRoot, @NonNull Group groupComment, @NonNull CircleImageView imgAuthor,
      @NonNull ImageView imgVipTag4Wallpaper, @NonNull ImageView ivCharge,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDetail, @NonNull ImageView ivDownload,
      @NonNull ImageView ivLike, @NonNull ImageView ivShare, @NonNull LinearLayout llSetRoot4Charge,
      @NonNull LinearLayout llSetRoot4Coupling, @NonNull LinearLayout llSetWallpaper,
      @NonNull RecyclerView rcvDetailTag, @NonNull BoomTextView setWallpaper,
      @NonNull StyledPlayerView surfaceView, @NonNull TextView tvAuthor, @NonNull TextView tvCharge,
      @NonNull TextView tvCollect, @NonNull TextView tvDecorate, @NonNull TextView tvDesc,
      @NonNull TextView tvDownload, @NonNull TextView tvLikeCount,
      @NonNull BoomTextView tvSetWallpaper, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.btPreView4Cp = btPreView4Cp;
    this.btSetChargeAnim = btSetChargeAnim;
    this.btSetWallPaper = btSetWallPaper;
    this.btSetWallpaper4Cp = btSetWallpaper4Cp;
    this.clCharge = clCharge;
    this.clDecorate = clDecorate;
    this.flRoot = flRoot;
    this.groupComment = groupComment;
    this.imgAuthor = imgAuthor;
    this.imgVipTag4Wallpaper = imgVipTag4Wallpaper;
    this.ivCharge = ivCharge;
    this.ivCollect = ivCollect;
    this.ivDetail = ivDetail;
    this.ivDownload = ivDownload;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llSetRoot4Charge = llSetRoot4Charge;
    this.llSetRoot4Coupling = llSetRoot4Coupling;
    this.llSetWallpaper = llSetWallpaper;
    this.rcvDetailTag = rcvDetailTag;
    this.setWallpaper = setWallpaper;
    this.surfaceView = surfaceView;
    this.tvAuthor = tvAuthor;
    this.tvCharge = tvCharge;
    this.tvCollect = tvCollect;
    this.tvDecorate = tvDecorate;
    this.tvDesc = tvDesc;
    this.tvDownload = tvDownload;
    this.tvLikeCount = tvLikeCount;
    this.tvSetWallpaper = tvSetWallpaper;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, so the binding and the caller share one view
    // tree.
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes have nothing to be resolved against, and the
   * returned tree is attached to nothing.
   */
  @NonNull
  public static LayoutWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // LayoutParams, but inflate returns the new root rather than the parent, and that root is what
    // bind needs.
    View root = inflater.inflate(R.layout.layout_wallpaper_detail, parent, false);
    // When attachToParent is true the parent must be non-null despite the @Nullable mark, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure in bind happens after the root was already added to the parent, so the parent
    // keeps the inflated views even though no binding is returned.
    return bind(root);
  }

  @NonNull
  public static LayoutWallpaperDetailBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so after a break the error path knows
    // exactly which view was missing.
    int id;
    // The block ends in a return, so its end can only be passed by a break, which makes everything
    // after it the error path.
    missingId: {
      // Lookups run in declaration order and stop at the first missing view; later ids are not
      // checked, so the error names only the first one missing.
      id = R.id.btPreView4Cp;
      // findViewById searches the root and its descendants; if the view found has another type,
      // the cast throws ClassCastException instead of taking the null path.
      LinearLayout btPreView4Cp = (LinearLayout) rootView.findViewById(id);
      if (btPreView4Cp == null) {
        break missingId;
      }

      // Some ids are read from com.dream.tmbz.R and others from the imported R; each lookup
      // succeeds only if that constant matches the id used in the inflated layout.
      id = com.dream.tmbz.R.id.btSetChargeAnim;
      LinearLayout btSetChargeAnim = (LinearLayout) rootView.findViewById(id);
      if (btSetChargeAnim == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.btSetWallPaper;
      LinearLayout btSetWallPaper = (LinearLayout) rootView.findViewById(id);
      if (btSetWallPaper == null) {
        break missingId;
      }

      id = R.id.btSetWallpaper4Cp;
      LinearLayout btSetWallpaper4Cp = (LinearLayout) rootView.findViewById(id);
      if (btSetWallpaper4Cp == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.clCharge;
      ConstraintLayout clCharge = (ConstraintLayout) rootView.findViewById(id);
      if (clCharge == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.clDecorate;
      ConstraintLayout clDecorate = (ConstraintLayout) rootView.findViewById(id);
      if (clDecorate == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.flRoot;
      FrameLayout flRoot = (FrameLayout) rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.groupComment;
      Group groupComment = (Group) rootView.findViewById(id);
      if (groupComment == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgAuthor;
      CircleImageView imgAuthor = (CircleImageView) rootView.findViewById(id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgVipTag4Wallpaper;
      ImageView imgVipTag4Wallpaper = (ImageView) rootView.findViewById(id);
      if (imgVipTag4Wallpaper == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivCharge;
      ImageView ivCharge = (ImageView) rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivCollect;
      ImageView ivCollect = (ImageView) rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivDetail;
      ImageView ivDetail = (ImageView) rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivDownload;
      ImageView ivDownload = (ImageView) rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivLike;
      ImageView ivLike = (ImageView) rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivShare;
      ImageView ivShare = (ImageView) rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llSetRoot4Charge;
      LinearLayout llSetRoot4Charge = (LinearLayout) rootView.findViewById(id);
      if (llSetRoot4Charge == null) {
        break missingId;
      }

      id = R.id.llSetRoot4Coupling;
      LinearLayout llSetRoot4Coupling = (LinearLayout) rootView.findViewById(id);
      if (llSetRoot4Coupling == null) {
        break missingId;
      }

      id = R.id.llSetWallpaper;
      LinearLayout llSetWallpaper = (LinearLayout) rootView.findViewById(id);
      if (llSetWallpaper == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.rcvDetailTag;
      RecyclerView rcvDetailTag = (RecyclerView) rootView.findViewById(id);
      if (rcvDetailTag == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.setWallpaper;
      BoomTextView setWallpaper = (BoomTextView) rootView.findViewById(id);
      if (setWallpaper == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.surfaceView;
      StyledPlayerView surfaceView = (StyledPlayerView) rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The id is named tv_author while the field is tvAuthor; the field name need not match the
      // id's resource name.
      id = com.dream.tmbz.R.id.tv_author;
      TextView tvAuthor = (TextView) rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = (TextView) rootView.findViewById(id);
      if (tvCharge == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvCollect;
      TextView tvCollect = (TextView) rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvDecorate;
      TextView tvDecorate = (TextView) rootView.findViewById(id);
      if (tvDecorate == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvDesc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = (TextView) rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv_like_count;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvSetWallpaper;
      BoomTextView tvSetWallpaper = (BoomTextView) rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed; the cast throws ClassCastException if the root
      // given to bind is not a ConstraintLayout.
      return new LayoutWallpaperDetailBinding((ConstraintLayout) rootView, btPreView4Cp,
          btSetChargeAnim, btSetWallPaper, btSetWallpaper4Cp, clCharge, clDecorate, flRoot,
          groupComment, imgAuthor, imgVipTag4Wallpaper, ivCharge, ivCollect, ivDetail, ivDownload,
          ivLike, ivShare, llSetRoot4Charge, llSetRoot4Coupling, llSetWallpaper, rcvDetailTag,
          setWallpaper, surfaceView, tvAuthor, tvCharge, tvCollect, tvDecorate, tvDesc, tvDownload,
          tvLikeCount, tvSetWallpaper, tvShare);
    }
    // getResourceName turns the int id into its full resource name, for example the name of
    // btSetChargeAnim when that view is absent; it throws Resources.NotFoundException if the id is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended with concat, so the exception message ends with the missing
    // view's name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
