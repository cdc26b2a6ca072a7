/*
 * Binds a ConstraintLayout layout showing an avatar inside a frame, a background image and a text
 * label. inflate inflates unattached and hands off to bind. bind resolves four children by id in
 * the order frame, avatar, background, text. The first child not found ends the labeled block and
 * is reported by resource name in a NullPointerException. contentLayout is not looked up by id: it
 * is the root itself, so root and contentLayout refer to the same view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

/**
 * A view binding for root file /res/layout/view_widget_desktop_audio_22_1.xml which uses #ViewBinding
 */
public final class ViewWidgetDesktopAudio221Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView componentText;

  private ViewWidgetDesktopAudio221Binding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout avatarFrame, @NonNull CircleImageView avatar,
      @NonNull ImageView background, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView componentText) {
    this.root = root;
    this.avatarFrame = avatarFrame;
    this.avatar = avatar;
    this.background = background;
    this.contentLayout = contentLayout;
    this.componentText = componentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewWidgetDesktopAudio221Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetDesktopAudio221Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout parameters. Parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view_widget_desktop_audio_22_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWidgetDesktopAudio221Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup just attempted. If ivBg is the first missing child, for
    // example, the message names ivBg and not the earlier ids.
    missingId: {
      id = R.id.flAvatar;
      FrameLayout avatarFrame = rootView.findViewById(id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivAvatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivBg;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      // This view is the root itself, not a child found by id. The cast throws ClassCastException
      // on a root of another type before the text lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tvComponentText;
      TextView componentText = rootView.findViewById(id);
      if (componentText == null) {
        break missingId;
      }

      return new ViewWidgetDesktopAudio221Binding((ConstraintLayout) rootView, avatarFrame, avatar,
          background, contentLayout, componentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
