/*
 * Binds the activity_app_switch layout to typed view references so callers can reach its widgets
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks up each required child by id, casts it, and passes the set to the private
 * constructor, which only stores them. bind fails fast with an exception naming the first id it
 * cannot find, so a layout missing any view is rejected before any field is used. The root itself
 * must be a ConstraintLayout and also serves as clContainer.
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
import com.dalritro.pipi.wallpaper.base.custom.DragProgressBar;
import com.dalritro.pipi.wallpaper.base.custom.SelectTextView;

import unnamed.StringDecoder;

/**
 * Holds one final reference per bound view. Fields are public so callers read them directly, and
 * all are non-null once an instance exists because bind rejects any null lookup.
 */
public final class ActivityAppSwitchBinding implements ViewBinding {
    /**
     * bind passes the same cast root view for this field and for clContainer, so both refer to one
     * object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView img11;

    @NonNull
    public final ImageView img21;

    @NonNull
    public final ImageView img31;

    @NonNull
    public final ImageView img41;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ConstraintLayout clTitle;

    /**
     * Not found by id: bind takes it from the root view itself, so it is identical to rootView.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    @NonNull
    public final ConstraintLayout cl1;

    @NonNull
    public final ConstraintLayout cl2;

    @NonNull
    public final ConstraintLayout cl3;

    @NonNull
    public final SelectTextView cbQq;

    @NonNull
    public final SelectTextView cbWx;

    @NonNull
    public final SelectTextView cbCharge;

    @NonNull
    public final CheckBox cbWallpaperVoice;

    @NonNull
    public final CheckBox cbChargeVoice;

    @NonNull
    public final DragProgressBar dragProgress;

    @NonNull
    public final TextView btWallpaper;

    @NonNull
    public final TextView tv11;

    @NonNull
    public final TextView tv21;

    @NonNull
    public final TextView tv31;

    @NonNull
    public final TextView tv41;

    @NonNull
    public final TextView tv51;

    /**
     * Typed as plain View, and bind does no cast for it, so any view class with this id is
     * accepted; vBg2 is handled the same way.
     */
    @NonNull
    public final View vBg1;

    @NonNull
    public final View vBg2;

    @NonNull
    public final TextView tvWallVoiceInfo;

    @NonNull
    public final TextView tvChargeVoice;

    @NonNull
    public final TextView tvAlphaNum;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. It only stores the references and does no further work on them.
     */
    private ActivityAppSwitchBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btWallpaper,
            @NonNull SelectTextView cbCharge,
            @NonNull CheckBox cbChargeVoice,
            @NonNull SelectTextView cbQq,
            @NonNull CheckBox cbWallpaperVoice,
            @NonNull SelectTextView cbWx,
            @NonNull ConstraintLayout cl1,
            @NonNull ConstraintLayout cl2,
            @NonNull ConstraintLayout cl3,
            @NonNull ConstraintLayout clContainer,
            @NonNull ConstraintLayout clTitle,
            @NonNull DragProgressBar dragProgress,
            @NonNull ImageView img11,
            @NonNull ImageView img21,
            @NonNull ImageView img31,
            @NonNull ImageView img41,
            @NonNull ImageView imgBack,
            @NonNull TextView tv11,
            @NonNull TextView tv21,
            @NonNull TextView tv31,
            @NonNull TextView tv41,
            @NonNull TextView tv51,
            @NonNull TextView tvAlphaNum,
            @NonNull TextView tvChargeVoice,
            @NonNull TextView tvWallVoiceInfo,
            @NonNull View vBg1,
            @NonNull View vBg2) {
        this.rootView = rootView;
        this.btWallpaper = btWallpaper;
        this.cbCharge = cbCharge;
        this.cbChargeVoice = cbChargeVoice;
        this.cbQq = cbQq;
        this.cbWallpaperVoice = cbWallpaperVoice;
        this.cbWx = cbWx;
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.cl3 = cl3;
        this.clContainer = clContainer;
        this.clTitle = clTitle;
        this.dragProgress = dragProgress;
        this.img11 = img11;
        this.img21 = img21;
        this.img31 = img31;
        this.img41 = img41;
        this.imgBack = imgBack;
        this.tv11 = tv11;
        this.tv21 = tv21;
        this.tv31 = tv31;
        this.tv41 = tv41;
        this.tv51 = tv51;
        this.tvAlphaNum = tvAlphaNum;
        this.tvChargeVoice = tvChargeVoice;
        this.tvWallVoiceInfo = tvWallVoiceInfo;
        this.vBg1 = vBg1;
        this.vBg2 = vBg2;
    }

    /**
     * Returns the top of the inflated tree, the view to attach or display; it is the same object
     * as clContainer.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater cannot build layout params for the root, so root-level layout_*
     * attributes are not applied until the view is added to a container that supplies its own.
     */
    @NonNull
    public static ActivityAppSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppSwitchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can create matching layout params for the root, but passes
        // false so it does not attach. If it attached, the inflater would return the parent
        // instead of the layout root, and bind needs the layout root.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_app_switch, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child in the order of the constructor's parameters, alphabetical by field
     * name, and stops at the first one missing. Casting the root to ConstraintLayout, or a found
     * view to its field type, throws ClassCastException if the layout uses a different class.
     */
    @NonNull
    public static ActivityAppSwitchBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. Because it is set before each findViewById, after a
        // break it still names the view that was missing.
        int id;
        // Labeled block: any break skips the constructor call and falls through to the error path
        // below. The block never completes normally because it ends in a return.
        missingId: {
            id = R.id.btWallpaper;
            // findViewById searches the whole tree under rootView, including rootView itself, so
            // how deeply a child is nested does not matter.
            TextView btWallpaper = (TextView) rootView.findViewById(id);
            if (btWallpaper == null) {
                break missingId;
            }

            id = R.id.cbCharge;
            SelectTextView cbCharge = (SelectTextView) rootView.findViewById(id);
            if (cbCharge == null) {
                break missingId;
            }

            id = R.id.cbChargeVoice;
            CheckBox cbChargeVoice = (CheckBox) rootView.findViewById(id);
            if (cbChargeVoice == null) {
                break missingId;
            }

            id = R.id.cbQq;
            SelectTextView cbQq = (SelectTextView) rootView.findViewById(id);
            if (cbQq == null) {
                break missingId;
            }

            id = R.id.cbWallpaperVoice;
            CheckBox cbWallpaperVoice = (CheckBox) rootView.findViewById(id);
            if (cbWallpaperVoice == null) {
                break missingId;
            }

            id = R.id.cbWx;
            SelectTextView cbWx = (SelectTextView) rootView.findViewById(id);
            if (cbWx == null) {
                break missingId;
            }

            id = R.id.cl1;
            ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
            if (cl1 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.cl2;
            ConstraintLayout cl2 = (ConstraintLayout) rootView.findViewById(id);
            if (cl2 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.cl3;
            ConstraintLayout cl3 = (ConstraintLayout) rootView.findViewById(id);
            if (cl3 == null) {
                break missingId;
            }

            // No lookup or null check here. The root is cast directly, so id keeps its previous
            // value, and a wrong root type surfaces as ClassCastException rather than as the
            // missing-id error.
            ConstraintLayout clContainer = (ConstraintLayout) rootView;

            id = com.dalritro.pipi.wallpaper.R.id.clTitle;
            ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.dragProgress;
            DragProgressBar dragProgress = (DragProgressBar) rootView.findViewById(id);
            if (dragProgress == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.img11;
            ImageView img11 = (ImageView) rootView.findViewById(id);
            if (img11 == null) {
                break missingId;
            }

            id = R.id.img21;
            ImageView img21 = (ImageView) rootView.findViewById(id);
            if (img21 == null) {
                break missingId;
            }

            id = R.id.img31;
            ImageView img31 = (ImageView) rootView.findViewById(id);
            if (img31 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.img41;
            ImageView img41 = (ImageView) rootView.findViewById(id);
            if (img41 == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = (ImageView) rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.tv11;
            TextView tv11 = (TextView) rootView.findViewById(id);
            if (tv11 == null) {
                break missingId;
            }

            id = R.id.tv21;
            TextView tv21 = (TextView) rootView.findViewById(id);
            if (tv21 == null) {
                break missingId;
            }

            id = R.id.tv31;
            TextView tv31 = (TextView) rootView.findViewById(id);
            if (tv31 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tv41;
            TextView tv41 = (TextView) rootView.findViewById(id);
            if (tv41 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tv51;
            TextView tv51 = (TextView) rootView.findViewById(id);
            if (tv51 == null) {
                break missingId;
            }

            id = R.id.tvAlphaNum;
            TextView tvAlphaNum = (TextView) rootView.findViewById(id);
            if (tvAlphaNum == null) {
                break missingId;
            }

            id = R.id.tvChargeVoice;
            TextView tvChargeVoice = (TextView) rootView.findViewById(id);
            if (tvChargeVoice == null) {
                break missingId;
            }

            id = R.id.tvWallVoiceInfo;
            TextView tvWallVoiceInfo = (TextView) rootView.findViewById(id);
            if (tvWallVoiceInfo == null) {
                break missingId;
            }

            id = R.id.vBg1;
            // No cast is needed because the field type is View.
            View vBg1 = rootView.findViewById(id);
            if (vBg1 == null) {
                break missingId;
            }

            id = R.id.vBg2;
            View vBg2 = rootView.findViewById(id);
            if (vBg2 == null) {
                break missingId;
            }

            // clContainer appears twice because it fills both the rootView and the clContainer
            // parameters.
            return new ActivityAppSwitchBinding(clContainer, btWallpaper, cbCharge, cbChargeVoice,
                    cbQq, cbWallpaperVoice, cbWx, cl1, cl2, cl3, clContainer, clTitle, dragProgress,
                    img11, img21, img31, img41, imgBack, tv11, tv21, tv31, tv41, tv51, tvAlphaNum,
                    tvChargeVoice, tvWallVoiceInfo, vBg1, vBg2);
        }
        // Turns the stored int id into its package:type/entry resource name. For example, if
        // tvAlphaNum were absent, the name would end in id/tvAlphaNum.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the StringDecoder result followed by the resource name. The exception is
        // unchecked, so it also propagates out of both inflate overloads.
        throw new NullPointerException(StringDecoder.emptyString("")
                .concat(missingId));
    }
}
