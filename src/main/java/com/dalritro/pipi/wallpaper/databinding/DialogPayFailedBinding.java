/*
 * Binds the dialog_pay_failed layout, with two images and three text views, to final fields.
 * inflate creates the layout and forwards its root to bind. bind looks up the five ids in turn and
 * either returns a complete binding or throws, naming the first missing id; getRoot is the
 * ConstraintLayout to show.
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
 * 支付失败弹窗
 *
 */
public final class DialogPayFailedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found under id img1, the first lookup in bind.
     */
    @NonNull
    public final ImageView payFailedHeaderImage;
    /**
     * 支付失败弹窗关闭按钮
     *
     */
    @NonNull
    public final ImageView payFailedCloseImage;
    /**
     * Found under id tv1.
     */
    @NonNull
    public final TextView payFailedTitleText;
    /**
     * Found under id tv2.
     */
    @NonNull
    public final TextView payFailedMessageText;
    /**
     * Found under id tvRetain, the last lookup, so it is reported only if the four earlier views
     * all exist.
     */
    @NonNull
    public final TextView payFailedRetainText;

    /**
     * Only bind constructs this, so every argument has already passed its null check.
     */
    private DialogPayFailedBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView payFailedHeaderImage,
                                   @NonNull ImageView payFailedCloseImage,
                                   @NonNull TextView payFailedTitleText,
                                   @NonNull TextView payFailedMessageText,
                                   @NonNull TextView payFailedRetainText) {
        this.rootView = rootView;
        this.payFailedHeaderImage = payFailedHeaderImage;
        this.payFailedCloseImage = payFailedCloseImage;
        this.payFailedTitleText = payFailedTitleText;
        this.payFailedMessageText = payFailedMessageText;
        this.payFailedRetainText = payFailedRetainText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPayFailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root receives no parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayFailedBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent, when given, shapes the root's LayoutParams; attaching is left to the addView
        // call so it happens at most once.
        View root = inflater.inflate(R.layout.dialog_pay_failed, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayFailedBinding bind(@NonNull View rootView) {
        // The first missing view stops the lookup and its id is reported.
        int id;
        // Lookup order decides the reported id: with tv1 and tvRetain both absent, bind breaks at
        // the third lookup and reports tv1.
        missingId:
        {
            ImageView payFailedHeaderImage = rootView.findViewById(R.id.img1);
            if (payFailedHeaderImage == null) {
                id = R.id.img1;
                break missingId;
            }

            ImageView payFailedCloseImage = rootView.findViewById(com.dream.tmbz.R.id.imgClose);
            if (payFailedCloseImage == null) {
                id = com.dream.tmbz.R.id.imgClose;
                break missingId;
            }

            TextView payFailedTitleText = rootView.findViewById(com.dream.tmbz.R.id.tv1);
            if (payFailedTitleText == null) {
                id = com.dream.tmbz.R.id.tv1;
                break missingId;
            }

            TextView payFailedMessageText = rootView.findViewById(com.dream.tmbz.R.id.tv2);
            if (payFailedMessageText == null) {
                id = com.dream.tmbz.R.id.tv2;
                break missingId;
            }

            TextView payFailedRetainText = rootView.findViewById(com.dream.tmbz.R.id.tvRetain);
            if (payFailedRetainText == null) {
                id = com.dream.tmbz.R.id.tvRetain;
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new DialogPayFailedBinding((ConstraintLayout) rootView, payFailedHeaderImage,
                    payFailedCloseImage, payFailedTitleText, payFailedMessageText,
                    payFailedRetainText);
        }
        // getResourceName maps the id to a readable name, which the exception message appends
        // after the decoded prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
