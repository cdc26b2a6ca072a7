/*
 * Gives typed access to one image, the close image and two text views in the dialog_search_guide
 * layout. inflate creates the tree under a ConstraintLayout root and passes it to bind. bind
 * resolves the four children once, stores them in final fields, or throws naming the first missing
 * id. getRoot returns the root, so the caller can use it as the dialog's content view.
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

public final class DialogSearchGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView img1;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tvGoSearch;

    private DialogSearchGuideBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.img1 = imageView;
        this.imgClose = imageView2;
        this.tv1 = textView;
        this.tvGoSearch = textView2;
    }

    @NonNull
    public static DialogSearchGuideBinding bind(@NonNull View view) {
        // img1 and the layout come from this package's R, while the remaining three ids come from
        // com.dream.tmbz.R. Each must match the id actually present in dialog_search_guide, or the
        // lookup returns null and the chain ends at the throw.
        int i = R.id.img1;
        ImageView imageView = (ImageView) view.findViewById(R.id.img1);
        if (imageView != null) {
            i = com.dream.tmbz.R.id.imgClose;
            ImageView imageView2 = (ImageView) view.findViewById(com.dream.tmbz.R.id.imgClose);
            if (imageView2 != null) {
                i = com.dream.tmbz.R.id.tv1;
                TextView textView = (TextView) view.findViewById(com.dream.tmbz.R.id.tv1);
                if (textView != null) {
                    i = com.dream.tmbz.R.id.tvGoSearch;
                    TextView textView2 = (TextView) view.findViewById(com.dream.tmbz.R.id.tvGoSearch);
                    if (textView2 != null) {
                        // This is reached only when all four views were found. The root must be a
                        // ConstraintLayout, or this cast throws ClassCastException.
                        return new DialogSearchGuideBinding((ConstraintLayout) view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        // A required view is missing; report its resource name.
        throw new NullPointerException(StringDecoder.emptyString("").concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogSearchGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSearchGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attaching is done below rather than by inflate, so bind receives the inflated root and
        // not viewGroup. When z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.dialog_search_guide, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
