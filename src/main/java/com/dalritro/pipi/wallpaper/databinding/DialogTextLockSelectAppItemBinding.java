/*
 * Binds the views of the dialog_text_lock_select_app_item layout: an icon image, a name text view
 * and a check box, held in final fields beside the root ConstraintLayout. inflate builds the tree
 * and passes its root to bind. bind looks up the three ids in order and throws
 * NullPointerException naming the first one with no view.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogTextLockSelectAppItemBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value of getRoot; bind fills it by casting the view it was
     * given.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView appIcon;

    @NonNull
    public final TextView appNameText;

    /**
     * Bound from selectedCheckBox and cast to CheckBox, so that view must be a CheckBox or bind
     * throws ClassCastException.
     */
    @NonNull
    public final CheckBox selectionBox;

    private DialogTextLockSelectAppItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView appIcon, @NonNull TextView appNameText,
            @NonNull CheckBox selectionBox) {
        this.rootLayout = rootLayout;
        this.appIcon = appIcon;
        this.appNameText = appNameText;
        this.selectionBox = selectionBox;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTextLockSelectAppItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTextLockSelectAppItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so parent only supplies LayoutParams; attaching
        // through addView below needs a non-null parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_text_lock_select_app_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTextLockSelectAppItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each id is stored before its lookup, so if appIconImage is found but appName is not, the
        // block is left with id equal to appName and selectedCheckBox is never looked up.
        missingId: {
            id = R.id.appIconImage;
            ImageView appIcon = (ImageView) rootView.findViewById(id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.appName;
            TextView appNameText = (TextView) rootView.findViewById(id);
            if (appNameText == null) {
                break missingId;
            }

            id = R.id.selectedCheckBox;
            CheckBox selectionBox = (CheckBox) rootView.findViewById(id);
            if (selectionBox == null) {
                break missingId;
            }

            // The view given to bind must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new DialogTextLockSelectAppItemBinding((ConstraintLayout) rootView, appIcon,
                    appNameText, selectionBox);
        }
        // The failing numeric id is turned into its package:type/entry name, which ends the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
