/*
 * Binds the fourteen child views of the dialog_widget_area_select layout, a search field, two view
 * groups, two lists and several labels and indicator views, to typed fields. The one-argument
 * inflate delegates to the three-argument form, which inflates the layout and hands the root to
 * bind. bind looks up every view by id in a fixed order, keeps the id of the view being searched,
 * and throws NullPointerException naming the first one that is absent. It builds the binding only
 * when all lookups succeed.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;
import com.dalritro.pipi.wallpaper.widget_new.custom_view.CustomEditText;

import unnamed.StringDecoder;

public final class DialogWidgetAreaSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the cl1 id, so it is a child of the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * bind casts this view to CustomEditText, so the layout must declare that class for etSearch or
   * the cast throws ClassCastException.
   */
  @NonNull
  public final CustomEditText searchEdit;

  /**
   * Group is a ConstraintLayout helper; visibility set on it applies to every view it references.
   */
  @NonNull
  public final Group hotGroup;

  @NonNull
  public final Group searchGroup;

  @NonNull
  public final ImageView currentIcon;

  @NonNull
  public final RecyclerView hotList;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final TextView firstLabelText;

  @NonNull
  public final TextView secondLabelText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView currentText;

  /**
   * Declared as plain View, so bind returns its lookup without a cast.
   */
  @NonNull
  public final View currentIndicator;

  @NonNull
  public final View hotIndicator;

  private DialogWidgetAreaSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CustomEditText searchEdit,
      @NonNull Group hotGroup, @NonNull Group searchGroup, @NonNull ImageView currentIcon,
      @NonNull RecyclerView hotList, @NonNull RecyclerView searchList,
      @NonNull TextView firstLabelText, @NonNull TextView secondLabelText,
      @NonNull TextView cancelText, @NonNull TextView currentText,
      @NonNull View currentIndicator, @NonNull View hotIndicator) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.searchEdit = searchEdit;
    this.hotGroup = hotGroup;
    this.searchGroup = searchGroup;
    this.currentIcon = currentIcon;
    this.hotList = hotList;
    this.searchList = searchList;
    this.firstLabelText = firstLabelText;
    this.secondLabelText = secondLabelText;
    this.cancelText = cancelText;
    this.currentText = currentText;
    this.currentIndicator = currentIndicator;
    this.hotIndicator = hotIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWidgetAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams from its XML layout attributes and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWidgetAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams can be generated; attachment happens in the next step,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_widget_area_select,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWidgetAreaSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the exception code with id still holding
    // the id that failed; if tv1 is missing, the lookups for cl1 through rvSearch have passed and
    // id is R.id.tv1.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      CustomEditText searchEdit = (CustomEditText) rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.gpHot;
      Group hotGroup = (Group) rootView.findViewById(id);
      if (hotGroup == null) {
        break missingId;
      }

      id = R.id.gpSearch;
      Group searchGroup = (Group) rootView.findViewById(id);
      if (searchGroup == null) {
        break missingId;
      }

      // This id, like vCurrent and vHot, is read from the com.dalritro.pipi.wallpaper R class
      // while the others come from the imported R class; all are searched in the same tree.
      id = com.dalritro.pipi.wallpaper.R.id.ivCurrent;
      ImageView currentIcon = (ImageView) rootView.findViewById(id);
      if (currentIcon == null) {
        break missingId;
      }

      id = R.id.rvHot;
      RecyclerView hotList = (RecyclerView) rootView.findViewById(id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.rvSearch;
      RecyclerView searchList = (RecyclerView) rootView.findViewById(id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView firstLabelText = (TextView) rootView.findViewById(id);
      if (firstLabelText == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView secondLabelText = (TextView) rootView.findViewById(id);
      if (secondLabelText == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = (TextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvCurrent;
      TextView currentText = (TextView) rootView.findViewById(id);
      if (currentText == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.vCurrent;
      View currentIndicator = rootView.findViewById(id);
      if (currentIndicator == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.vHot;
      View hotIndicator = rootView.findViewById(id);
      if (hotIndicator == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogWidgetAreaSelectBinding((ConstraintLayout) rootView, contentLayout,
          searchEdit, hotGroup, searchGroup, currentIcon, hotList, searchList, firstLabelText,
          secondLabelText, cancelText, currentText, currentIndicator, hotIndicator);
    }
    // The message ends with the resource name of id, which names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
