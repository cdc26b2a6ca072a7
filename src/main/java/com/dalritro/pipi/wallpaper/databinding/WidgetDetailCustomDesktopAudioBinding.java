/*
 * Inflates a ConstraintLayout-rooted layout and binds twenty-one views by id, one of which is an
 * included progress layout wrapped in its own binding. Both inflate overloads pass the root to
 * bind. bind walks the ids in a fixed order, stops at the first missing one and throws a
 * NullPointerException naming it. The binding is built only after every lookup succeeds, so a
 * caller never sees a partly filled instance.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

public final class WidgetDetailCustomDesktopAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final TextView titleText1;

  @NonNull
  public final TextView titleText2;

  @NonNull
  public final TextView componentTitleText;

  @NonNull
  public final TextView componentCountText;

  @NonNull
  public final RelativeLayout componentLayout;

  @NonNull
  public final CustomEditText componentInput;

  @NonNull
  public final CircleImageView audioCover;

  @NonNull
  public final ImageView audioPlayButton;

  @NonNull
  public final TextView audioTitleText;

  @NonNull
  public final TextView audioDurationText;

  @NonNull
  public final TextView hotAudioText;

  @NonNull
  public final LinearLayout localAudioLayout;

  @NonNull
  public final ConstraintLayout audioLayout;

  @NonNull
  public final ImageView audioRecordButton;

  @NonNull
  public final TextView messageTitleText;

  @NonNull
  public final TextView messageCountText;

  @NonNull
  public final CustomEditText messageInput;

  /**
   * Holds a nested binding made from the view found under the loadingView id, not that view
   * itself.
   */
  @NonNull
  public final LayoutProgressBar2Binding loadingView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  /**
   * Parameters arrive in lookup order, not field order, and many share the TextView type. A
   * swapped pair of arguments still compiles and silently binds the wrong views; the assignments
   * below map each one by name.
   */
  private WidgetDetailCustomDesktopAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout audioLayout, @NonNull CustomEditText componentInput,
      @NonNull CustomEditText messageInput, @NonNull CircleImageView audioCover,
      @NonNull ImageView audioPlayButton, @NonNull ImageView audioRecordButton,
      @NonNull ImageView iconImage, @NonNull LinearLayout localAudioLayout,
      @NonNull LayoutProgressBar2Binding loadingView, @NonNull RelativeLayout componentLayout,
      @NonNull RecyclerView avatarList, @NonNull TextView audioDurationText,
      @NonNull TextView audioTitleText, @NonNull TextView componentCountText,
      @NonNull TextView componentTitleText, @NonNull TextView hotAudioText,
      @NonNull TextView messageCountText, @NonNull TextView messageTitleText,
      @NonNull TextView nameText, @NonNull TextView titleText1, @NonNull TextView titleText2) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.titleText1 = titleText1;
    this.titleText2 = titleText2;
    this.componentTitleText = componentTitleText;
    this.componentCountText = componentCountText;
    this.componentLayout = componentLayout;
    this.componentInput = componentInput;
    this.audioCover = audioCover;
    this.audioPlayButton = audioPlayButton;
    this.audioTitleText = audioTitleText;
    this.audioDurationText = audioDurationText;
    this.hotAudioText = hotAudioText;
    this.localAudioLayout = localAudioLayout;
    this.audioLayout = audioLayout;
    this.audioRecordButton = audioRecordButton;
    this.messageTitleText = messageTitleText;
    this.messageCountText = messageCountText;
    this.messageInput = messageInput;
    this.loadingView = loadingView;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  /**
   * Returns the ConstraintLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomDesktopAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomDesktopAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches and parent only supplies layout
    // params. addView below attaches the root when attachToParent is set, and throws a
    // NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.widget_detail_custom_desktop_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomDesktopAudioBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks to the throw after this block and skips the return. The order
    // decides the message: if both ivIcon and tvName are absent, id holds ivIcon's value at the
    // break, so the exception names ivIcon.
    missingId: {
      id = R.id.clAudio;
      ConstraintLayout audioLayout = rootView.findViewById(R.id.clAudio);
      if (audioLayout == null) {
        break missingId;
      }

      // The ids below switch between the imported R class and the fully qualified one. id records
      // whichever value was used, so getResourceName reports that exact resource.
      id = com.dream.tmbz.R.id.etComponentInput;
      CustomEditText componentInput = rootView.findViewById(com.dream.tmbz.R.id.etComponentInput);
      if (componentInput == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.etMessageInput;
      CustomEditText messageInput = rootView.findViewById(com.dream.tmbz.R.id.etMessageInput);
      if (messageInput == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivAudioCover;
      CircleImageView audioCover = rootView.findViewById(com.dream.tmbz.R.id.ivAudioCover);
      if (audioCover == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivAudioPlay;
      ImageView audioPlayButton = rootView.findViewById(com.dream.tmbz.R.id.ivAudioPlay);
      if (audioPlayButton == null) {
        break missingId;
      }

      id = R.id.ivAudioRecord;
      ImageView audioRecordButton = rootView.findViewById(R.id.ivAudioRecord);
      if (audioRecordButton == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ivIcon;
      ImageView iconImage = rootView.findViewById(com.dream.tmbz.R.id.ivIcon);
      if (iconImage == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.llLocalAudio;
      LinearLayout localAudioLayout = rootView.findViewById(com.dream.tmbz.R.id.llLocalAudio);
      if (localAudioLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.loadingView;
      // Looked up as a plain View because an included layout sits under this id. It is checked for
      // null before it is handed to its own binding class.
      View loadingView = rootView.findViewById(com.dream.tmbz.R.id.loadingView);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If it throws, its exception comes
      // before any report of a missing view later in the list.
      LayoutProgressBar2Binding binding_loadingView = LayoutProgressBar2Binding.bind(loadingView);

      id = R.id.rlComponent;
      RelativeLayout componentLayout = rootView.findViewById(R.id.rlComponent);
      if (componentLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.rvAvatar;
      RecyclerView avatarList = rootView.findViewById(com.dream.tmbz.R.id.rvAvatar);
      if (avatarList == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAudioDuration;
      TextView audioDurationText = rootView.findViewById(com.dream.tmbz.R.id.tvAudioDuration);
      if (audioDurationText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvAudioTitle;
      TextView audioTitleText = rootView.findViewById(com.dream.tmbz.R.id.tvAudioTitle);
      if (audioTitleText == null) {
        break missingId;
      }

      id = R.id.tvComponentCount;
      TextView componentCountText = rootView.findViewById(R.id.tvComponentCount);
      if (componentCountText == null) {
        break missingId;
      }

      id = R.id.tvComponentTitle;
      TextView componentTitleText = rootView.findViewById(R.id.tvComponentTitle);
      if (componentTitleText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvHotAudio;
      TextView hotAudioText = rootView.findViewById(com.dream.tmbz.R.id.tvHotAudio);
      if (hotAudioText == null) {
        break missingId;
      }

      id = R.id.tvMessageCount;
      TextView messageCountText = rootView.findViewById(R.id.tvMessageCount);
      if (messageCountText == null) {
        break missingId;
      }

      id = R.id.tvMessageTitle;
      TextView messageTitleText = rootView.findViewById(R.id.tvMessageTitle);
      if (messageTitleText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvName;
      TextView nameText = rootView.findViewById(com.dream.tmbz.R.id.tvName);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView titleText1 = rootView.findViewById(R.id.tvTitle1);
      if (titleText1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView titleText2 = rootView.findViewById(R.id.tvTitle2);
      if (titleText2 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The cast throws ClassCastException if rootView is
      // not a ConstraintLayout. The arguments follow the constructor's lookup order, and a new
      // view has to be slotted into that same order.
      return new WidgetDetailCustomDesktopAudioBinding((ConstraintLayout) rootView, audioLayout,
          componentInput, messageInput, audioCover, audioPlayButton, audioRecordButton, iconImage,
          localAudioLayout, binding_loadingView, componentLayout, avatarList, audioDurationText,
          audioTitleText, componentCountText, componentTitleText, hotAudioText, messageCountText,
          messageTitleText, nameText, titleText1, titleText2);
    }
    // getResourceName converts the recorded int into package:id/entry form, which is appended to
    // the decoded prefix so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
