/*
 * Gives typed, final references to the list and the name label in the text-colour customization
 * layout, so callers avoid repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind, which finds each child by id and creates the one instance through the private
 * constructor. bind also works alone on a tree inflated elsewhere.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

/**
 * WidgetDetailCustomizationTextColorBinding is the ViewBinding for widget_detail_customization_text_color.xml.
 * This class binds views in widget_detail_customization_text_color layout using ViewBinding library.
 */
public final class WidgetDetailCustomizationTextColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textName;

  private WidgetDetailCustomizationTextColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textName) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomizationTextColorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false lets parent supply layout parameters only. The root is then
   * added by hand, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static WidgetDetailCustomizationTextColorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_customization_text_color,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomizationTextColorBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break here leaves it naming the first view not found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.texName;
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      return new WidgetDetailCustomizationTextColorBinding((ConstraintLayout) rootView,
          recyclerView, textName);
    }
    // Example: recyclerView is found but texName is missing, which leaves id at texName, so the
    // exception message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
