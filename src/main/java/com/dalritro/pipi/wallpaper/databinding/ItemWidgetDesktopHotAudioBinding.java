/*
 * Binds the hot audio list item: a ConstraintLayout root holding a CardView, a custom
 * DesktopAudioPlayView, an ImageView and three TextViews named tvApply, tvSubTitle and tvTitle.
 * Callers inflate or bind an existing view and then use the six public fields directly. bind
 * resolves the six ids one after another and returns only when every one is found. Otherwise it
 * throws with the first missing id's resource name.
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
import com.dalritro.pipi.wallpaper.widget_new.custom_view.DesktopAudioPlayView;

import unnamed.StringDecoder;

public final class ItemWidgetDesktopHotAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCover;

  /**
   * This is a custom view type, so the view under this id in the layout must be of this class or
   * the lookup's implicit cast fails.
   */
  @NonNull
  public final DesktopAudioPlayView desktopAudioPlayView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemWidgetDesktopHotAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCover, @NonNull DesktopAudioPlayView desktopAudioPlayView,
      @NonNull ImageView ivCover, @NonNull TextView tvApply, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.desktopAudioPlayView = desktopAudioPlayView;
    this.ivCover = ivCover;
    this.tvApply = tvApply;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting back the inflated root rather than parent depends on attachToRoot being false here;
    // addView then attaches it only on request.
    View root = inflater.inflate(R.layout.item_widget_desktop_hot_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetDesktopHotAudioBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error: ids are checked as cvCover, desktopAudioPlayView, ivCover,
    // tvApply, tvSubTitle, tvTitle, and the first null stops the search.
    missingId: {
      id = R.id.cvCover;
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.desktopAudioPlayView;
      DesktopAudioPlayView desktopAudioPlayView = rootView.findViewById(id);
      if (desktopAudioPlayView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivCover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvApply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six references are non-null here, matching the @NonNull fields the constructor fills.
      return new ItemWidgetDesktopHotAudioBinding((ConstraintLayout) rootView, cvCover,
          desktopAudioPlayView, ivCover, tvApply, tvSubTitle, tvTitle);
    }
    // Example: if tvApply is absent, the first three lookups succeed, the fourth breaks, and the
    // message ends with tvApply's resource name.
    String missingId1 = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId1));
  }
}
