/*
 * Binds a layout with a RelativeLayout root that carries a background image and four TextClock
 * views, keeping them in final fields for callers. Either inflate overload creates the view tree,
 * adds it to a parent when asked, and ends in bind; bind may also wrap a root inflated elsewhere.
 * Children are resolved one at a time by id, and the instance exists only once all are present. A
 * missing one stops binding with a NullPointerException whose message carries that view's resource
 * name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class ViewXpanelAstronaut441Layer2Binding implements ViewBinding {
  /**
   * Also passed as lDrag, so both fields reference the one root object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final RelativeLayout lDrag;

  @NonNull
  public final TextClock tvAP;

  @NonNull
  public final TextClock tvDate;

  @NonNull
  public final TextClock tvTime;

  @NonNull
  public final TextClock tvWeek;

  private ViewXpanelAstronaut441Layer2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bg, @NonNull RelativeLayout lDrag, @NonNull TextClock tvAP,
      @NonNull TextClock tvDate, @NonNull TextClock tvTime, @NonNull TextClock tvWeek) {
    this.rootView = rootView;
    this.bg = bg;
    this.lDrag = lDrag;
    this.tvAP = tvAP;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params from the XML are not applied, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root and not the parent; addView
    // below does the attaching only when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.view_xpanel_astronaut_44_1_layer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXpanelAstronaut441Layer2Binding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it never triggers the missing-id exit; a
      // non-RelativeLayout root throws ClassCastException at this cast.
      RelativeLayout lDrag = (RelativeLayout) rootView;

      id = com.dalritro.pipi.wallpaper.R.id.tvAP;
      TextClock tvAP = (TextClock) rootView.findViewById(id);
      if (tvAP == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextClock tvDate = (TextClock) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextClock tvTime = (TextClock) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvWeek;
      TextClock tvWeek = (TextClock) rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      return new ViewXpanelAstronaut441Layer2Binding((RelativeLayout) rootView, bg, lDrag, tvAP,
          tvDate, tvTime, tvWeek);
    }
    // Reached with id set to the first child not found. For example, if only tvWeek is absent, all
    // earlier lookups pass and the message ends with the resource name ending in ":id/tvWeek".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
