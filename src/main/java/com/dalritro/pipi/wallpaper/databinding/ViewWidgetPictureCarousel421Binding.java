/*
 * Holds typed references to the image and ivBorder views of a carousel widget layout rooted in a
 * FrameLayout. inflate creates the layout and hands its root to bind. bind looks up both views by
 * id and returns the binding only when both are found. Otherwise it throws a NullPointerException
 * naming the first id that was not found.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ViewWidgetPictureCarousel421Binding implements ViewBinding {

    /**
     * Set from the view given to bind after a cast to FrameLayout, so any other root type makes
     * bind throw ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ImageView ivBorder;

    private ViewWidgetPictureCarousel421Binding(@NonNull FrameLayout rootView,
            @NonNull ImageView image, @NonNull ImageView ivBorder) {
        this.rootView = rootView;
        this.image = image;
        this.ivBorder = ivBorder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWidgetPictureCarousel421Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewWidgetPictureCarousel421Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent gives the root matching layout params, and attaching is left to
        // the addView below, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_widget_picture_carousel_42_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewWidgetPictureCarousel421Binding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            // The lookup order decides the error: with both views missing, the message names image
            // rather than ivBorder.
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ivBorder;
            ImageView ivBorder = rootView.findViewById(id);
            if (ivBorder == null) {
                break missingId;
            }

            return new ViewWidgetPictureCarousel421Binding((FrameLayout) rootView, image, ivBorder);
        }
        // Returns the full name, such as package:id/image, for the message. An id unknown to these
        // resources throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("").concat(missingId));
    }
}
