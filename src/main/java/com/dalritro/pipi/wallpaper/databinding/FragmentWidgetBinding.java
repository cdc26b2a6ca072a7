/*
 * Binds the fragment_widget layout, a RelativeLayout root with a title bar, nine numbered
 * LinearLayouts, a course LinearLayout and four TextViews. The status bar is an included layout,
 * so it is exposed through its own IncludeLayoutStatusBarBinding rather than as a raw view.
 * inflate builds the tree and hands it to bind. bind resolves every child in a fixed order: status
 * bar first, then ll1 to ll9, llCourse, rlTitle and tv1 to tv4. The first missing id aborts with a
 * NullPointerException naming it, so a binding is never returned with any field left unset.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class FragmentWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This holds a nested binding built from the included view, not the view itself; its own fields
   * give access to the status bar's children.
   */
  @NonNull
  public final IncludeLayoutStatusBarBinding includeStatusBar;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final LinearLayout ll5;

  @NonNull
  public final LinearLayout ll6;

  @NonNull
  public final LinearLayout ll7;

  @NonNull
  public final LinearLayout ll8;

  @NonNull
  public final LinearLayout ll9;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  /**
   * The parameter order must match the order of arguments in the constructor call at the end of
   * bind.
   */
  private FragmentWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeLayoutStatusBarBinding includeStatusBar, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout ll4,
      @NonNull LinearLayout ll5, @NonNull LinearLayout ll6, @NonNull LinearLayout ll7,
      @NonNull LinearLayout ll8, @NonNull LinearLayout ll9, @NonNull LinearLayout llCourse,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4) {
    this.rootView = rootView;
    this.includeStatusBar = includeStatusBar;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.ll6 = ll6;
    this.ll7 = ll7;
    this.ll8 = ll8;
    this.ll9 = ll9;
    this.llCourse = llCourse;
    this.rlTitle = rlTitle;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and the includeStatusBar and rlTitle ids come from com.dalritro.pipi.wallpaper.R;
    // the other ids come from com.dream.tmbz.R.
    View root = inflater.inflate(R.layout.fragment_widget, parent, false);
    // Attaching requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first view not
    // found. For example, if ll3 and tv2 were both missing, ll3 would be reported.
    missingId: {
      id = R.id.includeStatusBar;
      // The included root is looked up as a plain View, because its type is decided by the
      // included layout rather than here.
      View includeStatusBar = rootView.findViewById(id);
      if (includeStatusBar == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining lookups. Any failure inside
      // it therefore happens before ll1 is checked.
      IncludeLayoutStatusBarBinding binding_includeStatusBar = IncludeLayoutStatusBarBinding.bind(includeStatusBar);

      // From here on, every lookup follows the same pattern: set id, find the view, and break out
      // if it is null.
      id = com.dream.tmbz.R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ll4;
      LinearLayout ll4 = rootView.findViewById(id);
      if (ll4 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ll5;
      LinearLayout ll5 = rootView.findViewById(id);
      if (ll5 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ll6;
      LinearLayout ll6 = rootView.findViewById(id);
      if (ll6 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ll7;
      LinearLayout ll7 = rootView.findViewById(id);
      if (ll7 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ll8;
      LinearLayout ll8 = rootView.findViewById(id);
      if (ll8 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.ll9;
      LinearLayout ll9 = rootView.findViewById(id);
      if (ll9 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.llCourse;
      LinearLayout llCourse = rootView.findViewById(id);
      if (llCourse == null) {
        break missingId;
      }

      // rlTitle is the only lookup in this run that uses the app package's R class.
      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      // The cast to RelativeLayout is unchecked, so a root of any other type throws
      // ClassCastException here.
      return new FragmentWidgetBinding((RelativeLayout) rootView, binding_includeStatusBar, ll1,
          ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, llCourse, rlTitle, tv1, tv2, tv3, tv4);
    }
    // This line is reached only by a break, and it turns the failing integer id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
