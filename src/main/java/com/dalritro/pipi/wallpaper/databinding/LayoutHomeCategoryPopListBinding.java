/*
 * Binds layout_home_category_pop_list to a close image, a RecyclerView and a title TextView under
 * a ConstraintLayout root. The inflate overloads inflate the layout and pass its root to bind.
 * bind resolves the three ids in order and constructs the binding only when all are present;
 * otherwise it throws a NullPointerException naming the first missing id.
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

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class LayoutHomeCategoryPopListBinding implements ViewBinding {

    /**
     * Field names differ from the ids: closeImage is filled from imgHomeCategoryClose,
     * categoryList from listHomeCategoryPop and titleText from tv1.
     */
    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Argument order (image, list, text) must match the call in bind; each has a distinct type, so
     * a swap fails to compile.
     */
    private LayoutHomeCategoryPopListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImage, @NonNull RecyclerView categoryList, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeImage = closeImage;
        this.categoryList = categoryList;
        this.titleText = titleText;
    }

    @NonNull
    public static LayoutHomeCategoryPopListBinding bind(@NonNull View rootView) {
        // i holds the id being looked up, so a missing listHomeCategoryPop leaves i at that id and
        // tv1 is never searched.
        int i = R.id.imgHomeCategoryClose;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = R.id.listHomeCategoryPop;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(i);
            if (recyclerView != null) {
                i = R.id.tv1;
                TextView textView = (TextView) rootView.findViewById(i);
                if (textView != null) {
                    // The root is cast to ConstraintLayout only here, after all three children are
                    // found.
                    return new LayoutHomeCategoryPopListBinding((ConstraintLayout) rootView, imageView, recyclerView, textView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.emptyString("").concat(resourceName));
    }

    @NonNull
    public static LayoutHomeCategoryPopListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutHomeCategoryPopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the return value is the layout root that bind expects; a
        // non-null parent only lends layout params.
        View inflate = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_home_category_pop_list, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
