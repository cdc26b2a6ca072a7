/*
 * Binds the views of the dialog_text_lock_secret_protection_hint layout: a close image, a text
 * view to go on with setting, two label text views and a text view to quit setting, held in final
 * fields beside the root ConstraintLayout. inflate builds the tree and calls bind. bind looks up
 * each id in turn and throws NullPointerException naming the first id with no view, so a returned
 * binding has every field filled.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogTextLockSecretProtectionHintBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value of getRoot; bind fills it by casting the view it was
     * given.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView goOnSettingText;

    /**
     * Bound from label_1, and labelTwo from label_2.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView quitSettingText;

    private DialogTextLockSecretProtectionHintBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView closeImage, @NonNull TextView goOnSettingText,
            @NonNull TextView labelOne, @NonNull TextView labelTwo,
            @NonNull TextView quitSettingText) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.goOnSettingText = goOnSettingText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.quitSettingText = quitSettingText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTextLockSecretProtectionHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no LayoutParams from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTextLockSecretProtectionHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; parent only supplies LayoutParams, and a
        // non-null parent is needed when attachToParent is true, because addView is called on it
        // below.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_text_lock_secret_protection_hint, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTextLockSecretProtectionHintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // With id assigned before each findViewById, a break leaves id at the failing entry; for
        // example, if close and goOnSetting are found but label_1 is not, the message names
        // label_1.
        missingId: {
            id = R.id.close;
            ImageView closeImage = (ImageView) rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.goOnSetting;
            TextView goOnSettingText = (TextView) rootView.findViewById(id);
            if (goOnSettingText == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_1;
            TextView labelOne = (TextView) rootView.findViewById(id);
            if (labelOne == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_2;
            TextView labelTwo = (TextView) rootView.findViewById(id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.quitSetting;
            TextView quitSettingText = (TextView) rootView.findViewById(id);
            if (quitSettingText == null) {
                break missingId;
            }

            // A rootView that is not a ConstraintLayout makes this cast throw ClassCastException
            // after all five children were found.
            return new DialogTextLockSecretProtectionHintBinding((ConstraintLayout) rootView,
                    closeImage, goOnSettingText, labelOne, labelTwo, quitSettingText);
        }
        // The numeric id becomes its package:type/entry resource name, which ends the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
