/*
 * Binds the wooden fish widget layout to a holder of typed view references. inflate builds the
 * layout, optionally attaches it to parent, and hands the root to bind. bind looks up four child
 * views by id in a fixed order, takes the root FrameLayout as rootContainer, then looks up the
 * text view. It either returns a holder whose fields are all non-null or throws a
 * NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutWidgetWoodenFish221Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flWoodenFishContainer;

  @NonNull
  public final FrameLayout flWoodenFishTextContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEnlarge;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final TextView tvTodayClick;

  private LayoutWidgetWoodenFish221Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flWoodenFishContainer, @NonNull FrameLayout flWoodenFishTextContainer,
      @NonNull ImageView ivBg, @NonNull ImageView ivEnlarge, @NonNull FrameLayout rootContainer,
      @NonNull TextView tvTodayClick) {
    this.rootView = rootView;
    this.flWoodenFishContainer = flWoodenFishContainer;
    this.flWoodenFishTextContainer = flWoodenFishTextContainer;
    this.ivBg = ivBg;
    this.ivEnlarge = ivEnlarge;
    this.rootContainer = rootContainer;
    this.tvTodayClick = tvTodayClick;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetWoodenFish221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetWoodenFish221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_widget_wooden_fish_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetWoodenFish221Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before looking it up. A null result breaks out of this labeled block
    // with id naming exactly the view that was missing.
    missingId: {
      id = R.id.flWoodenFishContainer;
      FrameLayout flWoodenFishContainer = rootView.findViewById(R.id.flWoodenFishContainer);
      if (flWoodenFishContainer == null) {
        break missingId;
      }

      id = R.id.flWoodenFishTextContainer;
      FrameLayout flWoodenFishTextContainer = rootView.findViewById(R.id.flWoodenFishTextContainer);
      if (flWoodenFishTextContainer == null) {
        break missingId;
      }

      // ivBg's id comes from the com.dream.tmbz R class rather than the R imported above. The same
      // constant feeds both id and the lookup, so a miss is still reported under that id.
      id = com.dream.tmbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(com.dream.tmbz.R.id.ivBg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivEnlarge;
      ImageView ivEnlarge = rootView.findViewById(R.id.ivEnlarge);
      if (ivEnlarge == null) {
        break missingId;
      }

      // The root is cast, not searched. A root that is not a FrameLayout throws ClassCastException
      // before tvTodayClick is checked.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tvTodayClick;
      TextView tvTodayClick = rootView.findViewById(R.id.tvTodayClick);
      if (tvTodayClick == null) {
        break missingId;
      }

      return new LayoutWidgetWoodenFish221Binding((FrameLayout) rootView, flWoodenFishContainer,
          flWoodenFishTextContainer, ivBg, ivEnlarge, rootContainer, tvTodayClick);
    }
    // Example: if the first three views are found but ivEnlarge is not, id is R.id.ivEnlarge. Its
    // resource name is appended to the decoded prefix as the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
