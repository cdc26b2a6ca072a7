/*
 * Binds fragment_widget_list, a ConstraintLayout root with a title ConstraintLayout, a
 * MinAbleTabLayout, two TextViews and a ViewPager2. inflate creates the tree and always finishes
 * in bind. bind resolves clTitle, tbCategory, tvGuide, tvMyWidget and vpCategory in that order.
 * The first one that is missing aborts the whole binding with a NullPointerException carrying its
 * resource name. The layout and clTitle come from the app package's R, while the remaining ids
 * come from com.dream.tmbz.R.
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
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

public final class FragmentWidgetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a second ConstraintLayout, separate from the private root, and is found by id inside
   * the tree.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * It is typed as MinAbleTabLayout, so the view with id tbCategory in the layout must be of that
   * class or the lookup throws ClassCastException.
   */
  @NonNull
  public final MinAbleTabLayout tbCategory;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvMyWidget;

  @NonNull
  public final ViewPager2 vpCategory;

  private FragmentWidgetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull MinAbleTabLayout tbCategory,
      @NonNull TextView tvGuide, @NonNull TextView tvMyWidget, @NonNull ViewPager2 vpCategory) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.tbCategory = tbCategory;
    this.tvGuide = tvGuide;
    this.tvMyWidget = tvMyWidget;
    this.vpCategory = vpCategory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the addView call below decides
    // attachment instead.
    View root = inflater.inflate(R.layout.fragment_widget_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the earliest missing view. If tvGuide and
    // vpCategory were both absent, tvGuide would be named.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      // The ids from here on are read from com.dream.tmbz.R rather than the app's R used for
      // clTitle.
      id = com.dream.tmbz.R.id.tbCategory;
      MinAbleTabLayout tbCategory = rootView.findViewById(id);
      if (tbCategory == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvGuide;
      TextView tvGuide = rootView.findViewById(id);
      if (tvGuide == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvMyWidget;
      TextView tvMyWidget = rootView.findViewById(id);
      if (tvMyWidget == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.vpCategory;
      ViewPager2 vpCategory = rootView.findViewById(id);
      if (vpCategory == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root is cast unchecked to
      // ConstraintLayout.
      return new FragmentWidgetListBinding((ConstraintLayout) rootView, clTitle, tbCategory,
          tvGuide, tvMyWidget, vpCategory);
    }
    // This line is reached only after a break, and it converts the failing integer id into a
    // readable resource name for the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
