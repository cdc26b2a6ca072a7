/*
 * Gives typed access to the views of the dialog_retain_user_4_decorate_permission layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind finds the close image and
 * the four text views, stores them in final fields, or throws if any is missing. bind can also
 * wrap a tree that was inflated elsewhere. The instance never changes after construction, and
 * getRoot returns the ConstraintLayout at the top of the tree.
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

public final class DialogRetainUser4DecoratePermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvCourse;

    private DialogRetainUser4DecoratePermissionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = constraintLayout;
        this.imgClose = imageView;
        this.tv1 = textView;
        this.tv2 = textView2;
        this.tvBack = textView3;
        this.tvCourse = textView4;
    }

    @NonNull
    public static DialogRetainUser4DecoratePermissionBinding bind(@NonNull View view) {
        // i is set to each id just before its lookup, so the throw names the first view not found.
        // For example, if tvBack is absent, the checks stop there and the message ends with a name
        // of the form package:id/tvBack.
        int i = R.id.imgClose;
        ImageView imageView = (ImageView) view.findViewById(R.id.imgClose);
        if (imageView != null) {
            i = R.id.tv1;
            TextView textView = (TextView) view.findViewById(R.id.tv1);
            if (textView != null) {
                i = R.id.tv2;
                TextView textView2 = (TextView) view.findViewById(R.id.tv2);
                if (textView2 != null) {
                    i = R.id.tvBack;
                    TextView textView3 = (TextView) view.findViewById(R.id.tvBack);
                    if (textView3 != null) {
                        i = R.id.tvCourse;
                        TextView textView4 = (TextView) view.findViewById(R.id.tvCourse);
                        if (textView4 != null) {
                            // The root is cast to ConstraintLayout, so a tree with another root
                            // type fails here with ClassCastException even when every child was
                            // found.
                            return new DialogRetainUser4DecoratePermissionBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // A required view is missing; report its resource name.
        throw new NullPointerException(StringDecoder.emptyString("").concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogRetainUser4DecoratePermissionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogRetainUser4DecoratePermissionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only so its layout parameters apply. Attaching is left false and
        // done by hand below, so bind always gets the inflated root rather than the parent. When z
        // is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_retain_user_4_decorate_permission, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
