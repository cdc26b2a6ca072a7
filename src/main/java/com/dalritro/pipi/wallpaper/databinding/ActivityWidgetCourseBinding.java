/*
 * Gives typed access to the activity_widget_course layout: a title area wrapped in a nested
 * ViewCommentTitleBinding and a WebView. inflate builds the layout and passes its root to bind.
 * bind finds and binds the title first, then finds the WebView, and throws naming the first id
 * that is absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityWidgetCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewCommentTitleBinding titleBinding;

  /**
   * Holds the view with id mWebView, which must be a WebView or a subclass of it.
   */
  @NonNull
  public final WebView webView;

  private ActivityWidgetCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCommentTitleBinding titleBinding, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_widget_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested title binding is built from the include_title view before the WebView lookup,
      // in the same order as the web-view activity binding.
      ViewCommentTitleBinding titleBinding = ViewCommentTitleBinding.bind(includeTitle);

      // The WebView id is read from the fully qualified com.dream.tmbz.R, while include_title uses
      // the imported R.
      id = com.dream.tmbz.R.id.mWebView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Both lookups succeeded at this point; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ActivityWidgetCourseBinding((ConstraintLayout) rootView, titleBinding, webView);
    }
    // The message ends with the full resource name of the missing id, either include_title or
    // mWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
