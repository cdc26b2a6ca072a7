/*
 * Holds typed references to every child view that a weather widget layout needs: a background, a
 * location icon and label, an arrow view, a current and an apparent temperature row, and four
 * parallel sets (unnumbered, 2, 3, 4) of day, icon, temperature and max/min text. Instances come
 * only from bind, which looks up each child by id in a fixed order and throws on the first one
 * absent. Both inflate overloads inflate the layout and pass its root to bind. All references are
 * final and set once, so a binding stays tied to the one view tree it was built from.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * [简单天气]视图
 *
 */
public final class ViewWidgetSimpleWeather421Binding implements ViewBinding {

  @NonNull public final ImageView ivApparent;

  @NonNull public final ImageView ivApparentTemperature;

  @NonNull public final ImageView ivBg;

  @NonNull public final ImageView ivLocation;

  @NonNull public final ImageView ivTemperature;

  @NonNull public final ImageView ivTemperature2;

  @NonNull public final ImageView ivTemperature3;

  @NonNull public final ImageView ivTemperature4;

  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Filled from the view whose id is tv2, not from an id matching this field's name, so renaming
   * the field does not change which view it gets.
   */
  @NonNull public final TextView tvSecondary;

  @NonNull public final TextView tvApparentTemperature;

  @NonNull public final TextView tvDay;

  @NonNull public final TextView tvDay2;

  @NonNull public final TextView tvDay3;

  @NonNull public final TextView tvDay4;

  @NonNull public final TextView tvLocation;

  @NonNull public final TextView tvMaxMinTemperature;

  @NonNull public final TextView tvMaxMinTemperature2;

  @NonNull public final TextView tvMaxMinTemperature3;

  @NonNull public final TextView tvMaxMinTemperature4;

  @NonNull public final TextView tvTemperature;

  @NonNull public final TextView tvTemperature2;

  @NonNull public final TextView tvTemperature3;

  @NonNull public final TextView tvTemperature4;

  /**
   * Typed as plain View, so any view class carrying the vArrow id satisfies bind.
   */
  @NonNull public final View vArrow;

  /**
   * Only bind calls this, and only after every argument has been found non-null, which is why the
   * fields can carry NonNull.
   */
  private ViewWidgetSimpleWeather421Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivApparent, @NonNull ImageView ivApparentTemperature,
      @NonNull ImageView ivBg, @NonNull ImageView ivLocation, @NonNull ImageView ivTemperature,
      @NonNull ImageView ivTemperature2, @NonNull ImageView ivTemperature3,
      @NonNull ImageView ivTemperature4, @NonNull TextView tvSecondary,
      @NonNull TextView tvApparentTemperature, @NonNull TextView tvDay, @NonNull TextView tvDay2,
      @NonNull TextView tvDay3, @NonNull TextView tvDay4, @NonNull TextView tvLocation,
      @NonNull TextView tvMaxMinTemperature, @NonNull TextView tvMaxMinTemperature2,
      @NonNull TextView tvMaxMinTemperature3, @NonNull TextView tvMaxMinTemperature4,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperature2,
      @NonNull TextView tvTemperature3, @NonNull TextView tvTemperature4, @NonNull View vArrow) {
    this.rootLayout = rootLayout;
    this.ivApparent = ivApparent;
    this.ivApparentTemperature = ivApparentTemperature;
    this.ivBg = ivBg;
    this.ivLocation = ivLocation;
    this.ivTemperature = ivTemperature;
    this.ivTemperature2 = ivTemperature2;
    this.ivTemperature3 = ivTemperature3;
    this.ivTemperature4 = ivTemperature4;
    this.tvSecondary = tvSecondary;
    this.tvApparentTemperature = tvApparentTemperature;
    this.tvDay = tvDay;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvLocation = tvLocation;
    this.tvMaxMinTemperature = tvMaxMinTemperature;
    this.tvMaxMinTemperature2 = tvMaxMinTemperature2;
    this.tvMaxMinTemperature3 = tvMaxMinTemperature3;
    this.tvMaxMinTemperature4 = tvMaxMinTemperature4;
    this.tvTemperature = tvTemperature;
    this.tvTemperature2 = tvTemperature2;
    this.tvTemperature3 = tvTemperature3;
    this.tvTemperature4 = tvTemperature4;
    this.vArrow = vArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which for the inflate overloads is the freshly inflated
    // layout.
    return rootLayout;
  }

  @NonNull
  public static ViewWidgetSimpleWeather421Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from XML are not resolved against any container
    // and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWidgetSimpleWeather421Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent is still used to
    // build matching layout parameters for the root.
    View root = inflater.inflate(R.layout.view_widget_simple_weather_42_1, parent, false);
    // Attaching is done here instead; parent must be non-null whenever attachToParent is true, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached above.
    return bind(root);
  }

  @NonNull
  public static ViewWidgetSimpleWeather421Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Each step writes id before searching, so a break leaves id holding the first missing view's
    // id; success returns inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.ivApparent;
      ImageView ivApparent = rootView.findViewById(id);
      if (ivApparent == null) {
        break missingId;
      }

      id = R.id.ivApparentTemperature;
      ImageView ivApparentTemperature = rootView.findViewById(id);
      if (ivApparentTemperature == null) {
        break missingId;
      }

      // This id comes from a second R class rather than the imported one, as do tv2, tvTemperature
      // and tvTemperature2 below.
      id = com.dream.tmbz.R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivTemperature;
      ImageView ivTemperature = rootView.findViewById(id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.ivTemperature2;
      ImageView ivTemperature2 = rootView.findViewById(id);
      if (ivTemperature2 == null) {
        break missingId;
      }

      id = R.id.ivTemperature3;
      ImageView ivTemperature3 = rootView.findViewById(id);
      if (ivTemperature3 == null) {
        break missingId;
      }

      id = R.id.ivTemperature4;
      ImageView ivTemperature4 = rootView.findViewById(id);
      if (ivTemperature4 == null) {
        break missingId;
      }

      // Looks up tv2 for the tvSecondary field.
      id = com.dream.tmbz.R.id.tv2;
      TextView tvSecondary = rootView.findViewById(id);
      if (tvSecondary == null) {
        break missingId;
      }

      id = R.id.tvApparentTemperature;
      TextView tvApparentTemperature = rootView.findViewById(id);
      if (tvApparentTemperature == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDay2;
      TextView tvDay2 = rootView.findViewById(id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tvDay3;
      TextView tvDay3 = rootView.findViewById(id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tvDay4;
      TextView tvDay4 = rootView.findViewById(id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMaxMinTemperature;
      TextView tvMaxMinTemperature = rootView.findViewById(id);
      if (tvMaxMinTemperature == null) {
        break missingId;
      }

      id = R.id.tvMaxMinTemperature2;
      TextView tvMaxMinTemperature2 = rootView.findViewById(id);
      if (tvMaxMinTemperature2 == null) {
        break missingId;
      }

      id = R.id.tvMaxMinTemperature3;
      TextView tvMaxMinTemperature3 = rootView.findViewById(id);
      if (tvMaxMinTemperature3 == null) {
        break missingId;
      }

      id = R.id.tvMaxMinTemperature4;
      TextView tvMaxMinTemperature4 = rootView.findViewById(id);
      if (tvMaxMinTemperature4 == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTemperature;
      TextView tvTemperature = rootView.findViewById(id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.tvTemperature2;
      TextView tvTemperature2 = rootView.findViewById(id);
      if (tvTemperature2 == null) {
        break missingId;
      }

      id = R.id.tvTemperature3;
      TextView tvTemperature3 = rootView.findViewById(id);
      if (tvTemperature3 == null) {
        break missingId;
      }

      id = R.id.tvTemperature4;
      TextView tvTemperature4 = rootView.findViewById(id);
      if (tvTemperature4 == null) {
        break missingId;
      }

      // Last of 24 lookups; reaching the constructor means all were found.
      id = R.id.vArrow;
      View vArrow = rootView.findViewById(id);
      if (vArrow == null) {
        break missingId;
      }

      // The cast comes only after every lookup, so a missing child is reported before a root that
      // is not a ConstraintLayout, which would throw ClassCastException here.
      return new ViewWidgetSimpleWeather421Binding((ConstraintLayout) rootView, ivApparent,
          ivApparentTemperature, ivBg, ivLocation, ivTemperature, ivTemperature2, ivTemperature3,
          ivTemperature4, tvSecondary, tvApparentTemperature, tvDay, tvDay2, tvDay3, tvDay4,
          tvLocation, tvMaxMinTemperature, tvMaxMinTemperature2, tvMaxMinTemperature3,
          tvMaxMinTemperature4, tvTemperature, tvTemperature2, tvTemperature3, tvTemperature4,
          vArrow);
    }
    // Turns the int id into its full package:type/entry name; for example, if every view up to
    // tvDay2 is found but tvDay3 is not, id is R.id.tvDay3 and the name ends in id/tvDay3.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the string StringDecoder.decode returns followed by that resource name;
    // throwing means callers never get a binding with a null field.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
