/*
 * Binds the fifteen views of the dialog_set_success_recommend layout to typed final fields,
 * including a TabLayout, a ViewPager2 and two FrameLayouts. The two inflate overloads create the
 * root and hand it to bind; bind also accepts a root that was inflated elsewhere. bind looks up
 * the children in a fixed order and builds the object only when all are present. The first missing
 * one ends the search and is reported by resource name in a NullPointerException.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogSetSuccessRecommendBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; the other fields are children found under it by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clSetCallVoiceSwitch;

  @NonNull
  public final FrameLayout flCloseVoice;

  @NonNull
  public final FrameLayout flOpenVoice;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final ImageView img22;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv22;

  @NonNull
  public final TextView tvVoiceHint;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private constructor called only from bind, after every lookup has returned a non-null view.
   */
  private DialogSetSuccessRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clSetCallVoiceSwitch,
      @NonNull FrameLayout flCloseVoice, @NonNull FrameLayout flOpenVoice, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView img21, @NonNull ImageView img22,
      @NonNull ImageView imgClose, @NonNull TabLayout tabLayout, @NonNull TextView tv1,
      @NonNull TextView tv21, @NonNull TextView tv22, @NonNull TextView tvVoiceHint,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clSetCallVoiceSwitch = clSetCallVoiceSwitch;
    this.flCloseVoice = flCloseVoice;
    this.flOpenVoice = flOpenVoice;
    this.img1 = img1;
    this.img2 = img2;
    this.img21 = img21;
    this.img22 = img22;
    this.imgClose = imgClose;
    this.tabLayout = tabLayout;
    this.tv1 = tv1;
    this.tv21 = tv21;
    this.tv22 = tv22;
    this.tvVoiceHint = tvVoiceHint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetSuccessRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and a false attach flag give a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetSuccessRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is always the layout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_set_success_recommend, parent, false);
    if (attachToParent) {
      // Manual attach; a true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetSuccessRecommendBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so when the labeled block is left by break, this holds the id
    // whose view was not found.
    int id;
    missingId: {
      id = R.id.clHeader;
      // findViewById infers its type from the local variable, so a view with this id but of
      // another class throws ClassCastException on assignment instead of breaking.
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      // From here on, most ids come from the other generated R class than clHeader, img1 and img2.
      // Each id must exist in the class named on its line.
      id = com.dream.tmbz.R.id.clSetCallVoiceSwitch;
      ConstraintLayout clSetCallVoiceSwitch = rootView.findViewById(id);
      if (clSetCallVoiceSwitch == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.flCloseVoice;
      FrameLayout flCloseVoice = rootView.findViewById(id);
      if (flCloseVoice == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.flOpenVoice;
      FrameLayout flOpenVoice = rootView.findViewById(id);
      if (flOpenVoice == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.img21;
      ImageView img21 = rootView.findViewById(id);
      if (img21 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.img22;
      ImageView img22 = rootView.findViewById(id);
      if (img22 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tabLayout;
      // Example: if tabLayout is missing, the nine lookups before it succeed, id holds tabLayout's
      // id, the break skips the lookups after it, and the exception names tabLayout.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv21;
      TextView tv21 = rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv22;
      TextView tv22 = rootView.findViewById(id);
      if (tv22 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvVoiceHint;
      TextView tvVoiceHint = rootView.findViewById(id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; any other root type throws
      // ClassCastException after all children are found.
      return new DialogSetSuccessRecommendBinding((ConstraintLayout) rootView, clHeader,
          clSetCallVoiceSwitch, flCloseVoice, flOpenVoice, img1, img2, img21, img22, imgClose,
          tabLayout, tv1, tv21, tv22, tvVoiceHint, viewPager);
    }
    // Runs only after a break; getResourceName gives the package:id/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message ends with that resource name.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
