/*
 * Binds the layout_desktop_island_date layout, whose ConstraintLayout root holds a single TextView
 * exposed as tvDate. inflate builds the tree and bind finds tvDate by id, so any returned binding
 * has it set.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalritro.pipi.wallpaper.R;
import unnamed.StringDecoder;

public final class LayoutDesktopIslandDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  private LayoutDesktopIslandDateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesktopIslandDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesktopIslandDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used here only for the root's layout params; the root joins parent below, by hand,
    // and only with a non-null parent.
    View root = inflater.inflate(R.layout.layout_desktop_island_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesktopIslandDateBinding bind(@NonNull View rootView) {
    int id;
    // A break means tvDate was not found under the root; id still holds its id.
    missingId: {
      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new LayoutDesktopIslandDateBinding((ConstraintLayout) rootView, tvDate);
    }
    // That id's resource name becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
