/*
 * Binds the dialog_on_trial_vip layout to typed fields so callers reach its five child views
 * without doing their own lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind looks each child up by id in a fixed order and builds the binding only when all are
 * found; a missing child ends in an exception that names its id. getRoot hands back the
 * ConstraintLayout root for the dialog to show.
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
import com.dalritro.pipi.wallpaper.detail.elment.BoomConstraintLayout;

import unnamed.StringDecoder;

/**
 * 体验VIP弹窗
 *
 */
public final class DialogOnTrialVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found under id clOnTrialVip; the view there must really be a BoomConstraintLayout, or the
     * generic findViewById assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final BoomConstraintLayout trialVipContainer;
    @NonNull
    public final ImageView trialVipBadgeImage;
    /**
     * 弹窗背景图
     *
     */
    @NonNull
    public final ImageView trialVipBackgroundImage;
    /**
     * 关闭按钮
     *
     */
    @NonNull
    public final ImageView trialVipCloseImage;
    /**
     * vip提示文案
     *
     */
    @NonNull
    public final TextView trialVipTitleText;

    /**
     * Reached only from bind, after every lookup returned non-null, so all fields are set once and
     * are never null.
     */
    private DialogOnTrialVipBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull BoomConstraintLayout trialVipContainer, @NonNull ImageView trialVipBadgeImage,
                                    @NonNull ImageView trialVipBackgroundImage, @NonNull ImageView trialVipCloseImage,
                                    @NonNull TextView trialVipTitleText) {
        this.rootView = rootView;
        this.trialVipContainer = trialVipContainer;
        this.trialVipBadgeImage = trialVipBadgeImage;
        this.trialVipBackgroundImage = trialVipBackgroundImage;
        this.trialVipCloseImage = trialVipCloseImage;
        this.trialVipTitleText = trialVipTitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOnTrialVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOnTrialVipBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent lets LayoutInflater derive the root's LayoutParams from it, while
        // attaching is handled separately by the addView below.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_on_trial_vip, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOnTrialVipBinding bind(@NonNull View rootView) {
        // The first missing view stops the lookup and its id is reported.
        int id;
        // Each break skips the return and carries the missing id to the code after the block; with
        // imgBg and tvOnTrialVip both absent, imgBg is reported because it is checked earlier.
        missingId:
        {
            BoomConstraintLayout trialVipContainer = rootView.findViewById(R.id.clOnTrialVip);
            if (trialVipContainer == null) {
                id = R.id.clOnTrialVip;
                break missingId;
            }

            ImageView trialVipBadgeImage = rootView.findViewById(com.dalritro.pipi.wallpaper.R.id.img2);
            if (trialVipBadgeImage == null) {
                id = com.dalritro.pipi.wallpaper.R.id.img2;
                break missingId;
            }

            ImageView trialVipBackgroundImage = rootView.findViewById(R.id.imgBg);
            if (trialVipBackgroundImage == null) {
                id = R.id.imgBg;
                break missingId;
            }

            ImageView trialVipCloseImage = rootView.findViewById(R.id.imgClose);
            if (trialVipCloseImage == null) {
                id = R.id.imgClose;
                break missingId;
            }

            TextView trialVipTitleText = rootView.findViewById(R.id.tvOnTrialVip);
            if (trialVipTitleText == null) {
                id = R.id.tvOnTrialVip;
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even when all
            // children were found.
            return new DialogOnTrialVipBinding((ConstraintLayout) rootView, trialVipContainer,
                    trialVipBadgeImage, trialVipBackgroundImage, trialVipCloseImage,
                    trialVipTitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
