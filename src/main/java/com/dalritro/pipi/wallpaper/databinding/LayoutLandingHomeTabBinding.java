/*
 * Binds the landing home tab: a background image, explain and label texts, a RecyclerView, a
 * "more" text, and an embedded no-network section. inflate loads layout_landing_home_tab and
 * passes the root to bind. bind looks up most children by id, in order, but takes container
 * directly from the root. It wraps the view with id noNetLayout in its own NoNetLayoutBinding.
 * Every lookup either succeeds or sends control to a single error path that throws a
 * NullPointerException naming the missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutLandingHomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView explainText;

  @NonNull
  public final TextView labelText;

  /**
   * Holds the same object as root, because bind assigns rootView cast to ConstraintLayout rather
   * than looking anything up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView moreText;

  /**
   * A nested binding rather than a view. Its root is the view with id noNetLayout, passed through
   * NoNetLayoutBinding.bind.
   */
  @NonNull
  public final NoNetLayoutBinding noNetLayout;

  private LayoutLandingHomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull TextView explainText,
      @NonNull TextView labelText, @NonNull ConstraintLayout container,
      @NonNull RecyclerView recyclerView, @NonNull TextView moreText,
      @NonNull NoNetLayoutBinding noNetLayout) {
    this.root = rootView;
    this.backgroundImage = backgroundImage;
    this.explainText = explainText;
    this.labelText = labelText;
    this.container = container;
    this.recyclerView = recyclerView;
    this.moreText = moreText;
    this.noNetLayout = noNetLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutLandingHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandingHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the wallpaper package's R. Attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_landing_home_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandingHomeTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each findViewById so that a break leaves the failing id in place for the
      // message.
      id = R.id.bgLandingHome;
      ImageView backgroundImage = rootView.findViewById(R.id.bgLandingHome);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.explainLandingHome;
      TextView explainText = rootView.findViewById(R.id.explainLandingHome);
      if (explainText == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelText = rootView.findViewById(R.id.labelTextView);
      if (labelText == null) {
        break missingId;
      }

      // No lookup is needed here, so id is not updated. A root that is not a ConstraintLayout
      // throws ClassCastException at this cast, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // This id and the next two come from com.dream.tmbz R instead of the wallpaper package's R.
      id = com.dream.tmbz.R.id.magicLandingRecyclerView;
      RecyclerView recyclerView = rootView.findViewById(com.dream.tmbz.R.id.magicLandingRecyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.moreLandingHome;
      TextView moreText = rootView.findViewById(com.dream.tmbz.R.id.moreLandingHome);
      if (moreText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.noNetLayout;
      // Found as a plain View, because it is handed to NoNetLayoutBinding.bind instead of being
      // stored directly.
      View noNetLayout = rootView.findViewById(com.dream.tmbz.R.id.noNetLayout);
      if (noNetLayout == null) {
        break missingId;
      }
      // Anything thrown inside NoNetLayoutBinding.bind propagates from this call rather than
      // passing through the missingId error path below.
      NoNetLayoutBinding binding_noNetLayout = NoNetLayoutBinding.bind(noNetLayout);

      return new LayoutLandingHomeTabBinding((ConstraintLayout) rootView, backgroundImage,
          explainText, labelText, container, recyclerView, moreText, binding_noNetLayout);
    }
    // Reached only after a break. The id still names the view that was null; its resource name is
    // appended to the StringDecoder string and thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
