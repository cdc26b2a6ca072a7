/*
 * Inflates a list screen layout made of an included title, a RecyclerView and a SmartRefreshLayout
 * under a ConstraintLayout root. inflate optionally attaches the detached root to the parent and
 * then calls bind. bind resolves the include first and wraps it in its own
 * ViewCommentTitleBinding, then looks up the list and refresh views. It returns a binding only
 * when all three are found; otherwise it throws with the resource name of the first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMyWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the included title view, not the included view itself; its
   * root is the view found under the includeTitle id.
   */
  @NonNull
  public final ViewCommentTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final SmartRefreshLayout srlMyWidget;

  private ActivityMyWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCommentTitleBinding includeTitle, @NonNull RecyclerView rcvList,
      @NonNull SmartRefreshLayout srlMyWidget) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.rcvList = rcvList;
    this.srlMyWidget = srlMyWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; parent only supplies layout
    // params unless attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.activity_my_widget, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWidgetBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error path with id set to the missing view, so the first absent
    // view is the one reported.
    missingId: {
      id = R.id.includeTitle;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the list and refresh
      // lookups. If one of those then fails, this nested binding is simply dropped.
      ViewCommentTitleBinding binding_includeTitle = ViewCommentTitleBinding.bind(includeTitle);

      id = com.dream.tmbz.R.id.rcvList;
      RecyclerView rcvList = (RecyclerView) rootView.findViewById(id);
      if (rcvList == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.srlMyWidget;
      SmartRefreshLayout srlMyWidget = (SmartRefreshLayout) rootView.findViewById(id);
      if (srlMyWidget == null) {
        break missingId;
      }

      // Only reached when the include, list and refresh views were all found, so every field of
      // the binding is set.
      return new ActivityMyWidgetBinding((ConstraintLayout) rootView, binding_includeTitle, rcvList,
          srlMyWidget);
    }
    // The failed id becomes its "package:type/entry" resource name, appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
