/*
 * Inflates the activity_desk layout and binds its ConstraintLayout root with a top bar, a
 * back-and-title row, a DeskWebView and a title TextView. bind looks up the four children in order
 * and returns a holder only when all exist. Otherwise it throws a NullPointerException whose
 * message ends with the missing view's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.mine.desk.DeskWebView;

import unnamed.StringDecoder;

public final class ActivityDeskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actTopLayout;

  @NonNull
  public final LinearLayout backTitleLayout;

  /**
   * Typed as DeskWebView, so the view with id mWebView must be that class or bind fails on the
   * cast.
   */
  @NonNull
  public final DeskWebView webView;

  @NonNull
  public final TextView titleText;

  private ActivityDeskBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actTopLayout, @NonNull LinearLayout backTitleLayout,
      @NonNull DeskWebView webView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actTopLayout = actTopLayout;
    this.backTitleLayout = backTitleLayout;
    this.webView = webView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A parent, when given, only supplies layout params, and
    // attaching happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeskBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recently attempted id, which is the one the failure path reports.
    missingId: {
      id = R.id.act_top;
      RelativeLayout actTopLayout = (RelativeLayout) rootView.findViewById(id);
      if (actTopLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.llBackTitle;
      LinearLayout backTitleLayout = (LinearLayout) rootView.findViewById(id);
      if (backTitleLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.mWebView;
      DeskWebView webView = (DeskWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ActivityDeskBinding((ConstraintLayout) rootView, actTopLayout, backTitleLayout,
          webView, titleText);
    }
    // Only a break reaches this point. The failing id becomes its package:type/entry name at the
    // end of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
