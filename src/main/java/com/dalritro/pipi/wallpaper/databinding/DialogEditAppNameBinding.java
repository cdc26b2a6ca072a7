/*
 * Binds the dialog_edit_app_name layout to typed fields for its CardView, its EditText and the
 * TextViews and ImageView around it. inflate inflates the layout and passes the root to bind. bind
 * resolves all six children and throws for the first one it cannot find. Callers read or set text
 * through editAppNameEditText and attach click handling to the other views.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogEditAppNameBinding implements ViewBinding {
  /**
   * Distinct from cvRoot: this is the ConstraintLayout at the top of the layout, while cvRoot is
   * looked up as a descendant.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvRoot;

  @NonNull
  public final TextView editAppNameCancel;

  @NonNull
  public final ImageView editAppNameClose;

  @NonNull
  public final EditText editAppNameEditText;

  @NonNull
  public final TextView editAppNameSure;

  @NonNull
  public final TextView editAppNameTitle;

  /**
   * Reached only from bind, so every field is non-null once an instance exists.
   */
  private DialogEditAppNameBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvRoot,
      @NonNull TextView editAppNameCancel, @NonNull ImageView editAppNameClose,
      @NonNull EditText editAppNameEditText, @NonNull TextView editAppNameSure,
      @NonNull TextView editAppNameTitle) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.editAppNameCancel = editAppNameCancel;
    this.editAppNameClose = editAppNameClose;
    this.editAppNameEditText = editAppNameEditText;
    this.editAppNameSure = editAppNameSure;
    this.editAppNameTitle = editAppNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAppNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the root, for
    // example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAppNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, and keeps the returned value as this layout's root.
    View root = inflater.inflate(R.layout.dialog_edit_app_name, parent, false);
    // Attachment happens only after inflation, so parent must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAppNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Any null lookup breaks to the code after this block with id set to the failed resource; the
    // return is reached only when all six views are present.
    missingId: {
      id = R.id.cvRoot;
      CardView cvRoot = (CardView) rootView.findViewById(id);
      if (cvRoot == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.editAppNameCancel;
      TextView editAppNameCancel = (TextView) rootView.findViewById(id);
      if (editAppNameCancel == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.editAppNameClose;
      ImageView editAppNameClose = (ImageView) rootView.findViewById(id);
      if (editAppNameClose == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.editAppNameEditText;
      // The cast requires an EditText; if the id were on a plain TextView this line would throw
      // ClassCastException instead of the missing-view exception.
      EditText editAppNameEditText = (EditText) rootView.findViewById(id);
      if (editAppNameEditText == null) {
        break missingId;
      }

      id = com.dream.tmbz.R.id.editAppNameSure;
      TextView editAppNameSure = (TextView) rootView.findViewById(id);
      if (editAppNameSure == null) {
        break missingId;
      }

      id = R.id.editAppNameTitle;
      TextView editAppNameTitle = (TextView) rootView.findViewById(id);
      if (editAppNameTitle == null) {
        break missingId;
      }

      // rootView is cast here, after the children are found, so a non-ConstraintLayout root fails
      // only when every child lookup has succeeded.
      return new DialogEditAppNameBinding((ConstraintLayout) rootView, cvRoot, editAppNameCancel,
          editAppNameClose, editAppNameEditText, editAppNameSure, editAppNameTitle);
    }
    // Converts the integer id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.emptyString("")
                    .concat(missingId));
  }
}
