/*
 * Binds layout_rv_code_2211, which has the same shape as the 2210 row: a RelativeLayout root
 * holding a day text, a settings image, and title and subtitle texts. inflate creates the tree
 * without attaching it, adds it to the parent on request, then calls bind. bind resolves the four
 * ids in sequence and throws a NullPointerException naming the first one it cannot find.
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
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutRvCode2211Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Only bind calls this, and only once every child has been found.
   */
  private LayoutRvCode2211Binding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull ImageView settingsImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.day = day;
    this.settingsImage = settingsImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRvCode2211Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRvCode2211Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. addView below does the attaching and so relies
    // on parent being non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rv_code_2211, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRvCode2211Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgSet;
      ImageView settingsImage = rootView.findViewById(id);
      if (settingsImage == null) {
        break missingId;
      }

      // Each step overwrites id first, so a failure reports the current lookup. For example, if
      // day and imgSet exist but tv1 does not, the message ends with tv1's resource name.
      id = com.dream.tmbz.R.id.tv1;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv2;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw a ClassCastException despite
      // successful lookups.
      return new LayoutRvCode2211Binding((RelativeLayout) rootView, day, settingsImage,
          titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
