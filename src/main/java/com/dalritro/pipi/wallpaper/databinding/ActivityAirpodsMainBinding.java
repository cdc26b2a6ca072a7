/*
 * Provides typed access to the activity_airpods_main layout. That layout combines standard widgets
 * with the app's own views: a widget button, an edit text, a scale layout and two AirPods preview
 * views. inflate builds the tree from the app's layout resource and then calls bind. bind resolves
 * sixteen children by id against the root. It stores each result in a final field and returns a
 * binding whose getRoot is the ConstraintLayout root. Every field is set once in the private
 * constructor and is never reassigned, so a binding always reflects the tree it was built from.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.AddWidgetButton;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.WidgetScaleLayout;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsPopView;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.airpods.AirpodsView;

import unnamed.StringDecoder;

public final class ActivityAirpodsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddWidgetButton abSetting;

  /**
   * Custom pop-up style AirPods view; its type is fixed here, so the layout must declare this
   * class at that id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AirpodsPopView airpodsPopView;

  @NonNull
  public final AirpodsView airpodsPreview;

  @NonNull
  public final CardView cdAirpodsContainer;

  /**
   * Filled from the view whose id is close, under a different field name.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final CustomEditText etName;

  @NonNull
  public final ConstraintLayout label1;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvProblem;

  @NonNull
  public final TextView tvProblemD;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Custom scaling container; like the other custom views it is typed by its own class, and the
   * view found at its id must be that class.
   */
  @NonNull
  public final WidgetScaleLayout wsAirpodsContainer;

  private ActivityAirpodsMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AddWidgetButton abSetting, @NonNull AirpodsPopView airpodsPopView,
      @NonNull AirpodsView airpodsPreview, @NonNull CardView cdAirpodsContainer,
      @NonNull ImageView closeButton, @NonNull CustomEditText etName,
      @NonNull ConstraintLayout label1, @NonNull RecyclerView rvStyle, @NonNull TextView tvClose,
      @NonNull TextView tvName, @NonNull TextView tvPreview, @NonNull TextView tvProblem,
      @NonNull TextView tvProblemD, @NonNull TextView tvStyle, @NonNull TextView tvTitle,
      @NonNull WidgetScaleLayout wsAirpodsContainer) {
    this.rootView = rootView;
    this.abSetting = abSetting;
    this.airpodsPopView = airpodsPopView;
    this.airpodsPreview = airpodsPreview;
    this.cdAirpodsContainer = cdAirpodsContainer;
    this.closeButton = closeButton;
    this.etName = etName;
    this.label1 = label1;
    this.rvStyle = rvStyle;
    this.tvClose = tvClose;
    this.tvName = tvName;
    this.tvPreview = tvPreview;
    this.tvProblem = tvProblem;
    this.tvProblemD = tvProblemD;
    this.tvStyle = tvStyle;
    this.tvTitle = tvTitle;
    this.wsAirpodsContainer = wsAirpodsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAirpodsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive LayoutParams from, so the root's
    // layout_* attributes are ignored until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAirpodsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the app's own R class, while most lookup ids in bind come from
    // com.dream.tmbz.R, which is the R imported at the top of this file. The inflater does not
    // attach, so it returns the new root. The addView below then requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_airpods_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAirpodsMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each lookup stores its id in id before searching. If the view is absent, the break leaves
      // id naming exactly that view for the error report.
      id = R.id.abSetting;
      AddWidgetButton abSetting = rootView.findViewById(id);
      if (abSetting == null) {
        break missingId;
      }

      id = R.id.airpodsPopView;
      AirpodsPopView airpodsPopView = rootView.findViewById(id);
      if (airpodsPopView == null) {
        break missingId;
      }

      id = R.id.airpodsPreview;
      AirpodsView airpodsPreview = rootView.findViewById(id);
      if (airpodsPreview == null) {
        break missingId;
      }

      // Only cdAirpodsContainer, label1 and tvStyle use ids from the app's own R class. The rest
      // use the imported R, so both sets of ids must appear in the inflated tree.
      id = com.dalritro.pipi.wallpaper.R.id.cdAirpodsContainer;
      CardView cdAirpodsContainer = rootView.findViewById(id);
      if (cdAirpodsContainer == null) {
        break missingId;
      }

      // findViewById returns the first match in the root or its descendants, so a duplicate id
      // deeper in the tree can shadow the intended view.
      id = R.id.close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.etName;
      CustomEditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.label1;
      ConstraintLayout label1 = rootView.findViewById(id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = rootView.findViewById(id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvProblem;
      TextView tvProblem = rootView.findViewById(id);
      if (tvProblem == null) {
        break missingId;
      }

      id = R.id.tvProblemD;
      TextView tvProblemD = rootView.findViewById(id);
      if (tvProblemD == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.tvStyle;
      TextView tvStyle = rootView.findViewById(id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is the last of sixteen lookups, and the constructor runs only after all of them
      // return non-null.
      id = R.id.wsAirpodsContainer;
      WidgetScaleLayout wsAirpodsContainer = rootView.findViewById(id);
      if (wsAirpodsContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here rather than the NullPointerException used for missing
      // children.
      return new ActivityAirpodsMainBinding((ConstraintLayout) rootView, abSetting,
          airpodsPopView, airpodsPreview, cdAirpodsContainer, closeButton, etName, label1, rvStyle,
          tvClose, tvName, tvPreview, tvProblem, tvProblemD, tvStyle, tvTitle, wsAirpodsContainer);
    }
    // getResourceName maps the saved id to its full resource name. The NullPointerException
    // message ends with that name, so the report shows which of the sixteen views was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
