/*
 * Binds the text-lock parameter layout: a ConstraintLayout root holding one custom
 * TextLockParameterView. inflate creates the tree and bind finds that single view by id. If it is
 * missing, bind throws a NullPointerException naming the id. Otherwise it returns the binding,
 * whose getRoot is the root that bind received.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.lock.parameter.TextLockParameterView;

import unnamed.StringDecoder;

public final class ActivityTextLockParameterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference. All interaction with this screen's content goes through this custom
   * view.
   */
  @NonNull
  public final TextLockParameterView parameterView;

  private ActivityTextLockParameterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextLockParameterView parameterView) {
    this.rootView = rootView;
    this.parameterView = parameterView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextLockParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextLockParameterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_text_lock_parameter, parent, false);
    // parent must be non-null when attachToParent is true. Otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextLockParameterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.parameterView;
      // The cast requires the view under this id to be a TextLockParameterView. A different class
      // throws ClassCastException.
      TextLockParameterView parameterView = (TextLockParameterView) rootView.findViewById(id);
      if (parameterView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails even though the child was found.
      return new ActivityTextLockParameterBinding((ConstraintLayout) rootView, parameterView);
    }
    // With a single lookup, id can only be the parameterView id, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
  }
}
