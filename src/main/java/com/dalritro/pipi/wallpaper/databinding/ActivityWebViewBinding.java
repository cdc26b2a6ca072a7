/*
 * Gives typed access to the activity_web_view layout: a title area wrapped in a nested
 * ViewCommentTitleBinding and a FrameLayout container. inflate builds the layout and passes it to
 * bind. bind finds the title view first and binds it, then finds the frame, and throws naming the
 * first id it could not find.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Created by ViewCommentTitleBinding.bind on the view with id include_title, so callers reach
   * the title's children through this field.
   */
  @NonNull
  public final ViewCommentTitleBinding titleBinding;

  /**
   * Holds the view with id webViewFrameLayout; the field itself is typed only as a FrameLayout.
   */
  @NonNull
  public final FrameLayout webViewFrame;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCommentTitleBinding titleBinding, @NonNull FrameLayout webViewFrame) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.webViewFrame = webViewFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title is bound before the frame lookup, so this nested bind has already run when a
      // missing frame causes the throw below.
      ViewCommentTitleBinding titleBinding = ViewCommentTitleBinding.bind(includeTitle);

      // This id is read from the fully qualified com.dream.tmbz.R, unlike include_title.
      id = com.dream.tmbz.R.id.webViewFrameLayout;
      FrameLayout webViewFrame = rootView.findViewById(id);
      if (webViewFrame == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, titleBinding, webViewFrame);
    }
    // The exception names whichever of the two ids failed, include_title or webViewFrameLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
