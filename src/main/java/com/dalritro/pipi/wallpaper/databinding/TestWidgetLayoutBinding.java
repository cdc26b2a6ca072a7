/*
 * Wraps test_widget_layout, a FrameLayout holding a TextView under empty_view and a StackView
 * under stack_view. bind looks the children up in order and builds the instance only when both are
 * found; otherwise it throws with the name of the first missing id. The inflate methods feed their
 * result into bind.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.StackView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class TestWidgetLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final StackView stackView;

  private TestWidgetLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView emptyView,
      @NonNull StackView stackView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.stackView = stackView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestWidgetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_widget_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestWidgetLayoutBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.empty_view;
      TextView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.stack_view;
      StackView stackView = rootView.findViewById(id);
      if (stackView == null) {
        break missingId;
      }

      return new TestWidgetLayoutBinding((FrameLayout) rootView, emptyView, stackView);
    }
    // Example: if empty_view is found but stack_view is not, id still holds R.id.stack_view, and
    // its full resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
