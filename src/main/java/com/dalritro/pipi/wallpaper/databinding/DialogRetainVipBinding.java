/*
 * Gives typed access to the close image and the tvLook text of the dialog_retain_vip layout.
 * Either inflate overload creates the tree and hands its root to bind, which does the lookups once
 * and keeps the results in final fields. getRoot returns the ConstraintLayout root.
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

public final class DialogRetainVipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView tvLook;

    private DialogRetainVipBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.imgClose = imageView;
        this.tvLook = textView;
    }

    @NonNull
    public static DialogRetainVipBinding bind(@NonNull View view) {
        // The lookups run in order, and i records which id was being searched. If imgClose is
        // absent, tvLook is never looked up and the exception names imgClose.
        int i = R.id.imgClose;
        ImageView imageView = (ImageView) view.findViewById(R.id.imgClose);
        if (imageView != null) {
            i = R.id.tvLook;
            TextView textView = (TextView) view.findViewById(R.id.tvLook);
            if (textView != null) {
                // A root that is not a ConstraintLayout causes a ClassCastException here.
                return new DialogRetainVipBinding((ConstraintLayout) view, imageView, textView);
            }
        }
        // A required view is missing; report its resource name.
        throw new NullPointerException(StringDecoder.emptyString("").concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogRetainVipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRetainVipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // bind receives the inflated root in both branches, because attaching is done with addView
        // instead of through inflate. This means z must only be true when viewGroup is non-null.
        View inflate = layoutInflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_retain_vip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
