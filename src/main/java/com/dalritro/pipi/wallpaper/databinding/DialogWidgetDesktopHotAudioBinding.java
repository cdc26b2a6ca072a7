/*
 * Binds the single RecyclerView of the dialog_widget_desktop_hot_audio layout to a typed field.
 * inflate builds the tree and passes its root to bind, which finds the list by the rvList id. It
 * throws NullPointerException naming that id if the list is absent.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogWidgetDesktopHotAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView audioList;

  private DialogWidgetDesktopHotAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView audioList) {
    this.rootView = rootView;
    this.audioList = audioList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetDesktopHotAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetDesktopHotAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the com.dalritro.pipi.wallpaper R class while the list id in bind
    // comes from com.dream.tmbz.R.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_widget_desktop_hot_audio,
        parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetDesktopHotAudioBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, id is always R.id.rvList when the block breaks.
    missingId: {
      id = R.id.rvList;
      RecyclerView audioList = (RecyclerView) rootView.findViewById(id);
      if (audioList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogWidgetDesktopHotAudioBinding((ConstraintLayout) rootView, audioList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
