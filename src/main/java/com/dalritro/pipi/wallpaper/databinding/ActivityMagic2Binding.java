/*
 * Binds the activity_magic2 layout to an ad FrameLayout and two included layouts, a title and a
 * tab layout, each wrapped in its own binding. inflate creates the tree and delegates to bind.
 * bind finds each view in order and throws on the first absent one, naming it.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ActivityMagic2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from flDetailVideoAd.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final BaseTabLayoutBinding tabLayoutInclude;

  private ActivityMagic2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ViewCommentTitleBinding includeTitle,
      @NonNull BaseTabLayoutBinding tabLayoutInclude) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.includeTitle = includeTitle;
    this.tabLayoutInclude = tabLayoutInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagic2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagic2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_magic2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagic2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flDetailVideoAd;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.includeTitle;
      // An include is found as a plain View under the include's id, then passed to
      // ViewCommentTitleBinding.bind to get its nested binding.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = com.dalritro.pipi.wallpaper.R.id.tabLayoutInclude;
      // Follows the same pattern as the title, with the view bound by BaseTabLayoutBinding. The
      // nested bind runs only after the null check, so a missing include is reported here under
      // its own id.
      View tabLayoutInclude = rootView.findViewById(id);
      if (tabLayoutInclude == null) {
        break missingId;
      }
      BaseTabLayoutBinding binding_tabLayoutInclude = BaseTabLayoutBinding.bind(tabLayoutInclude);

      // The cast requires a ConstraintLayout root.
      return new ActivityMagic2Binding((ConstraintLayout) rootView, adContainer,
          binding_includeTitle, binding_tabLayoutInclude);
    }
    // On a break, id holds the last id tried, and its resource name is appended to the decoded
    // message. For example, id holds tabLayoutInclude's id when only that include is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
