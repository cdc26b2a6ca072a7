/*
 * Binds the dialog_open_screen_ad_container layout, whose only looked-up child is a FrameLayout,
 * to a small holder object. inflate produces the layout and calls bind, which returns the binding
 * when that child exists and otherwise throws with the child's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogOpenScreenAdContainerBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * 开屏广告容器
     *
     */
    @NonNull
    public final FrameLayout adRootFrame;

    private DialogOpenScreenAdContainerBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull FrameLayout adRootFrame) {
        this.rootView = rootView;
        this.adRootFrame = adRootFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenScreenAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenScreenAdContainerBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // The parent only supplies LayoutParams during inflation; attaching, when requested, is
        // the separate addView call, which needs a non-null parent.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_open_screen_ad_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenScreenAdContainerBinding bind(@NonNull View rootView) {
        // A missing view stops the lookup and its id is reported.
        int id;
        // With a single lookup, the block either returns or breaks with id set to flAdRoot, which
        // is the only id this method can report.
        missingId:
        {
            FrameLayout adRootFrame = rootView.findViewById(R.id.flAdRoot);
            if (adRootFrame == null) {
                id = R.id.flAdRoot;
                break missingId;
            }

            return new DialogOpenScreenAdContainerBinding((ConstraintLayout) rootView, adRootFrame);
        }
        // Resolves the id to its resource name so the exception text identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
