/*
 * Wraps the dialog_open_auto_renwal layout, exposing its three images and five text views as final
 * fields. inflate creates the layout, optionally adds it to a parent, and delegates to bind. bind
 * resolves the eight ids one after another and either builds the binding or throws, so a returned
 * instance always holds every view. Callers show getRoot and work with the views through the
 * fields.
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
 * 自动续费提示
 *
 */
public final class DialogOpenAutoRenwalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found under id img1, the first id bind checks.
     */
    @NonNull
    public final ImageView autoRenewalHeaderImage;
    /**
     * 背景
     *
     */
    @NonNull
    public final ImageView autoRenewalBackgroundImage;
    /**
     * 关闭
     *
     */
    @NonNull
    public final ImageView autoRenewalCloseImage;
    /**
     * Found under id tv1; like the other text views it must be a TextView or a subclass for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final TextView autoRenewalTitleText;
    /**
     * Found under id tvFreeNum.
     */
    @NonNull
    public final TextView autoRenewalFreeNumText;
    /**
     * Found under id tvInfo.
     */
    @NonNull
    public final TextView autoRenewalInfoText;
    /**
     * 开通
     *
     */
    @NonNull
    public final TextView autoRenewalOpenText;
    /**
     * Found under id tvVipInfo, the last id checked, so it is reported only when all seven earlier
     * views exist.
     */
    @NonNull
    public final TextView autoRenewalVipInfoText;

    /**
     * Private: instances come only from bind, which passes views already checked for null.
     */
    private DialogOpenAutoRenwalBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView autoRenewalHeaderImage,
                                        @NonNull ImageView autoRenewalBackgroundImage,
                                        @NonNull ImageView autoRenewalCloseImage,
                                        @NonNull TextView autoRenewalTitleText,
                                        @NonNull TextView autoRenewalFreeNumText,
                                        @NonNull TextView autoRenewalInfoText,
                                        @NonNull TextView autoRenewalOpenText,
                                        @NonNull TextView autoRenewalVipInfoText) {
        this.rootView = rootView;
        this.autoRenewalHeaderImage = autoRenewalHeaderImage;
        this.autoRenewalBackgroundImage = autoRenewalBackgroundImage;
        this.autoRenewalCloseImage = autoRenewalCloseImage;
        this.autoRenewalTitleText = autoRenewalTitleText;
        this.autoRenewalFreeNumText = autoRenewalFreeNumText;
        this.autoRenewalInfoText = autoRenewalInfoText;
        this.autoRenewalOpenText = autoRenewalOpenText;
        this.autoRenewalVipInfoText = autoRenewalVipInfoText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenAutoRenwalBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root's own layout_ attributes get no
        // parent-derived LayoutParams and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenAutoRenwalBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attachToParent is forced to false in the inflater call so the root is not added twice;
        // the explicit addView below does the attaching instead.
        View root = inflater.inflate(R.layout.dialog_open_auto_renwal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenAutoRenwalBinding bind(@NonNull View rootView) {
        // The first missing view stops the lookup and its id is reported.
        int id;
        // Lookups run in field order; for example, if tvInfo is the first absent id, bind stops
        // after its sixth lookup, never checks tvOpen or tvVipInfo, and reports tvInfo.
        missingId:
        {
            ImageView autoRenewalHeaderImage = rootView.findViewById(R.id.img1);
            if (autoRenewalHeaderImage == null) {
                id = R.id.img1;
                break missingId;
            }

            ImageView autoRenewalBackgroundImage = rootView.findViewById(com.dream.tmbz.R.id.imgBg);
            if (autoRenewalBackgroundImage == null) {
                id = com.dream.tmbz.R.id.imgBg;
                break missingId;
            }

            ImageView autoRenewalCloseImage = rootView.findViewById(com.dream.tmbz.R.id.imgClose);
            if (autoRenewalCloseImage == null) {
                id = com.dream.tmbz.R.id.imgClose;
                break missingId;
            }

            TextView autoRenewalTitleText = rootView.findViewById(com.dream.tmbz.R.id.tv1);
            if (autoRenewalTitleText == null) {
                id = com.dream.tmbz.R.id.tv1;
                break missingId;
            }

            TextView autoRenewalFreeNumText = rootView.findViewById(com.dream.tmbz.R.id.tvFreeNum);
            if (autoRenewalFreeNumText == null) {
                id = com.dream.tmbz.R.id.tvFreeNum;
                break missingId;
            }

            TextView autoRenewalInfoText = rootView.findViewById(com.dream.tmbz.R.id.tvInfo);
            if (autoRenewalInfoText == null) {
                id = com.dream.tmbz.R.id.tvInfo;
                break missingId;
            }

            TextView autoRenewalOpenText = rootView.findViewById(com.dream.tmbz.R.id.tvOpen);
            if (autoRenewalOpenText == null) {
                id = com.dream.tmbz.R.id.tvOpen;
                break missingId;
            }

            TextView autoRenewalVipInfoText = rootView.findViewById(com.dream.tmbz.R.id.tvVipInfo);
            if (autoRenewalVipInfoText == null) {
                id = com.dream.tmbz.R.id.tvVipInfo;
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast requires the layout root to
            // be a ConstraintLayout.
            return new DialogOpenAutoRenwalBinding((ConstraintLayout) rootView,
                    autoRenewalHeaderImage, autoRenewalBackgroundImage, autoRenewalCloseImage,
                    autoRenewalTitleText, autoRenewalFreeNumText, autoRenewalInfoText,
                    autoRenewalOpenText, autoRenewalVipInfoText);
        }
        // getResourceName converts the int id into a readable package:type/entry name for the
        // message; it throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded prefix followed by that name.
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
