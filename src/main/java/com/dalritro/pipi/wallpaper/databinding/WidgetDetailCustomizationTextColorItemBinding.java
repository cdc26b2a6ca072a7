/*
 * Gives typed, final references to the plain image view and the circular CircleImageView in one
 * text-colour item layout. Either inflate overload builds the tree and delegates to bind. bind
 * finds both children by id in a fixed order and creates the instance through the private
 * constructor, and it also works alone on a root inflated elsewhere.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

/**
 * WidgetDetailCustomizationTextColorItemBinding is the ViewBinding for widget_detail_customization_text_color_item.xml.
 * This class binds views in widget_detail_customization_text_color_item layout using ViewBinding library.
 */
public final class WidgetDetailCustomizationTextColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorImageView;

  /**
   * Declared as CircleImageView, so the view with id colorSelectAble must be that class or a
   * subclass; a plain ImageView there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final CircleImageView colorSelectAble;

  private WidgetDetailCustomizationTextColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView colorImageView, @NonNull CircleImageView colorSelectAble) {
    this.rootView = rootView;
    this.colorImageView = colorImageView;
    this.colorSelectAble = colorSelectAble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDetailCustomizationTextColorItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDetailCustomizationTextColorItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and the root is added afterwards, which keeps parent's layout
    // parameters on the root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.widget_detail_customization_text_color_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDetailCustomizationTextColorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so a break out of this block leaves id pointing at the
      // view that was not found.
      id = R.id.colorImageView;
      ImageView colorImageView = rootView.findViewById(id);
      if (colorImageView == null) {
        break missingId;
      }

      id = R.id.colorSelectAble;
      CircleImageView colorSelectAble = rootView.findViewById(id);
      if (colorSelectAble == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException unless the layout root is a ConstraintLayout.
      return new WidgetDetailCustomizationTextColorItemBinding((ConstraintLayout) rootView,
          colorImageView, colorSelectAble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
