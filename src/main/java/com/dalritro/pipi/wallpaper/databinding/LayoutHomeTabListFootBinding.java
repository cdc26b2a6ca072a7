/*
 * Holds typed references to the footer views of a home-tab list layout: four state containers for
 * load complete, load end, load fail and loading, plus a progress bar, loading text, a feedback
 * row with its text, and a prompt text. Callers either use inflate, which inflates
 * R.layout.layout_home_tab_list_foot and hands the result to bind, or call bind on a view that is
 * already inflated. bind looks up nine child ids in a fixed order. It either returns a binding
 * whose fields are all non-null or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Instances are created only inside bind, after every lookup has returned a view, so no public
 * field is ever null.
 */
public final class LayoutHomeTabListFootBinding implements ViewBinding {
  /**
   * bind casts the inflated root to FrameLayout, so the layout's top element must be a FrameLayout
   * or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout loadCompleteView;

  @NonNull
  public final LinearLayout loadEndView;

  @NonNull
  public final FrameLayout loadFailView;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView promptText;

  private LayoutHomeTabListFootBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadCompleteView, @NonNull LinearLayout loadEndView,
      @NonNull FrameLayout loadFailView, @NonNull LinearLayout loadingView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText,
      @NonNull LinearLayout feedbackLayout, @NonNull TextView feedbackText,
      @NonNull TextView promptText) {
    this.root = rootView;
    this.loadCompleteView = loadCompleteView;
    this.loadEndView = loadEndView;
    this.loadFailView = loadFailView;
    this.loadingView = loadingView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.feedbackLayout = feedbackLayout;
    this.feedbackText = feedbackText;
    this.promptText = promptText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutHomeTabListFootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTabListFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but attachment is done separately
    // through addView. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_home_tab_list_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTabListFootBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds the view that was missing.
      // Lookups run in field order and stop at the first null.
      id = R.id.load_more_load_complete_view;
      FrameLayout loadCompleteView = rootView.findViewById(R.id.load_more_load_complete_view);
      if (loadCompleteView == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view;
      LinearLayout loadEndView = rootView.findViewById(R.id.load_more_load_end_view);
      if (loadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      FrameLayout loadFailView = rootView.findViewById(R.id.load_more_load_fail_view);
      if (loadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadingView = rootView.findViewById(R.id.load_more_loading_view);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(R.id.loading_text);
      if (loadingText == null) {
        break missingId;
      }

      // This id is taken from the com.dream.tmbz R class rather than the wallpaper package's R,
      // which supplies the others around it.
      id = com.dream.tmbz.R.id.rlListFootFeedback;
      LinearLayout feedbackLayout = rootView.findViewById(com.dream.tmbz.R.id.rlListFootFeedback);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.tvListFootFeedback;
      TextView feedbackText = rootView.findViewById(R.id.tvListFootFeedback);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView promptText = rootView.findViewById(R.id.tv_prompt);
      if (promptText == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their view.
      return new LayoutHomeTabListFootBinding((FrameLayout) rootView, loadCompleteView, loadEndView,
          loadFailView, loadingView, loadingProgress, loadingText, feedbackLayout, feedbackText,
          promptText);
    }
    // Reached only through a break. getResourceName turns the failing int id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the string StringDecoder returns and thrown, so a missing
    // view fails here rather than at its first use.
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
