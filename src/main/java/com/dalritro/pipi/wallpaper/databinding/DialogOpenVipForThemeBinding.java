/*
 * Holds the views of dialog_open_vip_for_theme: five ImageViews, one CircleImageView and six
 * TextViews, all required. Inflation goes through inflate, which may add the root to a parent and
 * then calls bind. bind fetches the twelve children by id in declaration order and builds the
 * binding only if none is missing; otherwise it throws with the name of the first absent id. The
 * resulting fields are final and non-null, and getRoot returns the ConstraintLayout to display.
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

import de.hdodenhof.circleimageview.CircleImageView;

import unnamed.StringDecoder;

/**
 * 主题开通VIP弹窗
 *
 */
public final class DialogOpenVipForThemeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Found under id img0, the first id bind checks.
     */
    @NonNull
    public final ImageView themeTopLeftImage;
    /**
     * Found under id img21; together with themeImage22 and themeImage23 these are the second to
     * fourth lookups in bind.
     */
    @NonNull
    public final ImageView themeImage21;
    @NonNull
    public final ImageView themeImage22;
    /**
     * Found under id img23.
     */
    @NonNull
    public final ImageView themeImage23;
    /**
     * 创作者头像
     *
     */
    @NonNull
    public final CircleImageView authorPhotoImage;
    /**
     * 弹窗关闭按钮
     *
     */
    @NonNull
    public final ImageView themeCloseImage;
    /**
     * Found under id tv2, the seventh lookup in bind.
     */
    @NonNull
    public final TextView themeText2;
    /**
     * Found under id tv21; tv22 and tv23 follow it as the next two lookups.
     */
    @NonNull
    public final TextView themeText21;
    @NonNull
    public final TextView themeText22;
    /**
     * Found under id tv23.
     */
    @NonNull
    public final TextView themeText23;
    /**
     * 创作者名字
     *
     */
    @NonNull
    public final TextView authorNameText;
    /**
     * Found under id tvGrantVip, the twelfth and last lookup, so its absence is reported only when
     * the other eleven views exist.
     */
    @NonNull
    public final TextView grantVipText;

    /**
     * Private and called only from bind, once all twelve views are known to be non-null.
     */
    private DialogOpenVipForThemeBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView themeTopLeftImage,
                                         @NonNull ImageView themeImage21, @NonNull ImageView themeImage22,
                                         @NonNull ImageView themeImage23,
                                         @NonNull CircleImageView authorPhotoImage,
                                         @NonNull ImageView themeCloseImage,
                                         @NonNull TextView themeText2, @NonNull TextView themeText21,
                                         @NonNull TextView themeText22, @NonNull TextView themeText23,
                                         @NonNull TextView authorNameText,
                                         @NonNull TextView grantVipText) {
        this.rootView = rootView;
        this.themeTopLeftImage = themeTopLeftImage;
        this.themeImage21 = themeImage21;
        this.themeImage22 = themeImage22;
        this.themeImage23 = themeImage23;
        this.authorPhotoImage = authorPhotoImage;
        this.themeCloseImage = themeCloseImage;
        this.themeText2 = themeText2;
        this.themeText21 = themeText21;
        this.themeText22 = themeText22;
        this.themeText23 = themeText23;
        this.authorNameText = authorNameText;
        this.grantVipText = grantVipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenVipForThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout_ attributes get no
        // parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenVipForThemeBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build matching LayoutParams
        // without adding the view; adding happens below only on request, and then parent must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_open_vip_for_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenVipForThemeBinding bind(@NonNull View rootView) {
        // The first missing view stops the lookup and its id is reported.
        int id;
        // A break exits the block with id holding the failed lookup; for example, when img22 and
        // tvAuthorName are both missing, bind stops at the third lookup and reports img22.
        missingId:
        {
            ImageView themeTopLeftImage = rootView.findViewById(R.id.img0);
            if (themeTopLeftImage == null) {
                id = R.id.img0;
                break missingId;
            }

            ImageView themeImage21 = rootView.findViewById(com.dream.tmbz.R.id.img21);
            if (themeImage21 == null) {
                id = com.dream.tmbz.R.id.img21;
                break missingId;
            }

            ImageView themeImage22 = rootView.findViewById(com.dream.tmbz.R.id.img22);
            if (themeImage22 == null) {
                id = com.dream.tmbz.R.id.img22;
                break missingId;
            }

            ImageView themeImage23 = rootView.findViewById(R.id.img23);
            if (themeImage23 == null) {
                id = R.id.img23;
                break missingId;
            }

            // The view under imgAuthorPhoto must be a CircleImageView; a plain ImageView there
            // would make this assignment throw ClassCastException.
            CircleImageView authorPhotoImage = rootView.findViewById(com.dream.tmbz.R.id.imgAuthorPhoto);
            if (authorPhotoImage == null) {
                id = com.dream.tmbz.R.id.imgAuthorPhoto;
                break missingId;
            }

            ImageView themeCloseImage = rootView.findViewById(com.dream.tmbz.R.id.imgClose);
            if (themeCloseImage == null) {
                id = com.dream.tmbz.R.id.imgClose;
                break missingId;
            }

            TextView themeText2 = rootView.findViewById(com.dream.tmbz.R.id.tv2);
            if (themeText2 == null) {
                id = com.dream.tmbz.R.id.tv2;
                break missingId;
            }

            TextView themeText21 = rootView.findViewById(com.dream.tmbz.R.id.tv21);
            if (themeText21 == null) {
                id = com.dream.tmbz.R.id.tv21;
                break missingId;
            }

            TextView themeText22 = rootView.findViewById(com.dream.tmbz.R.id.tv22);
            if (themeText22 == null) {
                id = com.dream.tmbz.R.id.tv22;
                break missingId;
            }

            TextView themeText23 = rootView.findViewById(R.id.tv23);
            if (themeText23 == null) {
                id = R.id.tv23;
                break missingId;
            }

            TextView authorNameText = rootView.findViewById(com.dream.tmbz.R.id.tvAuthorName);
            if (authorNameText == null) {
                id = com.dream.tmbz.R.id.tvAuthorName;
                break missingId;
            }

            TextView grantVipText = rootView.findViewById(com.dream.tmbz.R.id.tvGrantVip);
            if (grantVipText == null) {
                id = com.dream.tmbz.R.id.tvGrantVip;
                break missingId;
            }

            // All twelve lookups succeeded; the cast also requires the root itself to be a
            // ConstraintLayout.
            return new DialogOpenVipForThemeBinding((ConstraintLayout) rootView, themeTopLeftImage,
                    themeImage21, themeImage22, themeImage23, authorPhotoImage, themeCloseImage,
                    themeText2, themeText21, themeText22, themeText23, authorNameText,
                    grantVipText);
        }
        // The numeric id is turned into its resource name so the exception message points at the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
