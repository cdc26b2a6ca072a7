/*
 * Binds the dialog_layout_hint layout, a ConstraintLayout root with a close image and four
 * TextViews, to public fields. inflate builds the tree and passes it to bind, which looks up
 * imgClose, tvContext, tvLeft, tvRight and tvTitle in that order. bind returns a binding only when
 * every lookup succeeds, and on the first null it throws, naming that view's resource.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogLayoutHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView context;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  @NonNull
  public final TextView title;

  /**
   * The parameter order differs from the field declaration order; the four TextView arguments are
   * positional, so bind must pass them as context, left, right, then title.
   */
  private DialogLayoutHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImage, @NonNull TextView context, @NonNull TextView leftButton,
      @NonNull TextView rightButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.context = context;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here with attaching off lets it supply layout params without adding the
    // view; attachment, if requested, follows through addView and needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_layout_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutHintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView closeImage = rootView.findViewById(R.id.imgClose);
      if (closeImage != null) {
        id = R.id.tvContext;
        TextView context = rootView.findViewById(R.id.tvContext);
        if (context != null) {
          id = R.id.tvLeft;
          TextView leftButton = rootView.findViewById(R.id.tvLeft);
          if (leftButton != null) {
            id = R.id.tvRight;
            TextView rightButton = rootView.findViewById(R.id.tvRight);
            if (rightButton != null) {
              id = R.id.tvTitle;
              TextView title = rootView.findViewById(R.id.tvTitle);
              if (title != null) {
                // The cast assumes the layout's root is a ConstraintLayout and throws
                // ClassCastException otherwise.
                return new DialogLayoutHintBinding((ConstraintLayout) rootView, closeImage, context,
                    leftButton, rightButton, title);
              }
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null, with id still holding that view's id; a missing
    // tvLeft, for example, is reported by its full resource name even though closeImage and
    // context were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
