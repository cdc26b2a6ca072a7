/*
 * Binds the views of the dialog_text_lock_select_app layout. These are a RecyclerView, a
 * ConstraintLayout holding a progress area, a close image, a confirm text view, a header
 * ConstraintLayout, a label text view and a Lottie animation view, held in final fields beside the
 * root ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up the
 * seven ids in a fixed order and throws NullPointerException naming the first one with no view, so
 * a returned binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogTextLockSelectAppBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value of getRoot; bind fills it by casting the view it was
     * given.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView appList;

    /**
     * Bound from clProgress and cast to ConstraintLayout, so the view with that id must be a
     * ConstraintLayout or bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout progressContainer;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView confirmText;

    /**
     * Bound from head and, like progressContainer, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout headLayout;

    @NonNull
    public final TextView labelText;

    /**
     * Typed as the Lottie library's LottieAnimationView, so the view with id pb must be of that
     * class.
     */
    @NonNull
    public final LottieAnimationView progressAnimation;

    private DialogTextLockSelectAppBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView appList, @NonNull ConstraintLayout progressContainer,
            @NonNull ImageView closeImage, @NonNull TextView confirmText,
            @NonNull ConstraintLayout headLayout, @NonNull TextView labelText,
            @NonNull LottieAnimationView progressAnimation) {
        this.rootLayout = rootLayout;
        this.appList = appList;
        this.progressContainer = progressContainer;
        this.closeImage = closeImage;
        this.confirmText = confirmText;
        this.headLayout = headLayout;
        this.labelText = labelText;
        this.progressAnimation = progressAnimation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTextLockSelectAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTextLockSelectAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to addView below; the inflater uses parent only for the root's
        // LayoutParams, and parent must be non-null if attachToParent is true.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_text_lock_select_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTextLockSelectAppBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // A failed lookup leaves id at the id just tried; for example, if appListRecyclerView,
        // clProgress and close are found but confirm is not, the exception names confirm and head,
        // label_1 and pb are not looked up.
        missingId: {
            id = R.id.appListRecyclerView;
            RecyclerView appList = (RecyclerView) rootView.findViewById(id);
            if (appList == null) {
                break missingId;
            }

            id = R.id.clProgress;
            ConstraintLayout progressContainer = (ConstraintLayout) rootView.findViewById(id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView closeImage = (ImageView) rootView.findViewById(id);
            if (closeImage == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirmText = (TextView) rootView.findViewById(id);
            if (confirmText == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.head;
            ConstraintLayout headLayout = (ConstraintLayout) rootView.findViewById(id);
            if (headLayout == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.label_1;
            TextView labelText = (TextView) rootView.findViewById(id);
            if (labelText == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.pb;
            LottieAnimationView progressAnimation = (LottieAnimationView) rootView.findViewById(id);
            if (progressAnimation == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout, or this cast throws
            // ClassCastException although all seven children were found.
            return new DialogTextLockSelectAppBinding((ConstraintLayout) rootView, appList,
                    progressContainer, closeImage, confirmText, headLayout, labelText,
                    progressAnimation);
        }
        // getResourceName maps the failing id to its package:type/entry name for the end of the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
