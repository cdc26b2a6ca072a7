/*
 * Wraps the view tree of the layout_rv_code_429 layout so callers get its four child views as
 * typed final fields instead of repeated lookups. Either inflate overload builds the tree and
 * passes it to bind, which can also be called on a tree inflated elsewhere. bind resolves hmsText,
 * imgSet, weekText and ymdText in that order and builds the instance only when all four are found.
 * The root must be a RelativeLayout, and a missing child ends the call with a NullPointerException
 * whose message carries that child's resource name.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutRvCode429Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView hmsText;

    @NonNull
    public final ImageView imgSet;

    @NonNull
    public final TextView weekText;

    @NonNull
    public final TextView ymdText;

    private LayoutRvCode429Binding(@NonNull RelativeLayout rootLayout, @NonNull TextView hmsText,
            @NonNull ImageView imgSet, @NonNull TextView weekText, @NonNull TextView ymdText) {
        this.rootLayout = rootLayout;
        this.hmsText = hmsText;
        this.imgSet = imgSet;
        this.weekText = weekText;
        this.ymdText = ymdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRvCode429Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root gets no layout params from a
        // container and the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRvCode429Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches and attaching happens afterwards, so the parent still shapes
        // the root's layout params; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.layout_rv_code_429, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRvCode429Binding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id at the first child not
        // found; if hms is found but imgSet is not, id is imgSet's id and the message names it.
        missingId: {
            id = R.id.hms;
            TextView hmsText = rootView.findViewById(id);
            if (hmsText == null) {
                break missingId;
            }

            id = com.dream.tmbz.R.id.imgSet;
            ImageView imgSet = rootView.findViewById(id);
            if (imgSet == null) {
                break missingId;
            }

            id = R.id.week;
            TextView weekText = rootView.findViewById(id);
            if (weekText == null) {
                break missingId;
            }

            id = R.id.ymd;
            TextView ymdText = rootView.findViewById(id);
            if (ymdText == null) {
                break missingId;
            }

            return new LayoutRvCode429Binding((RelativeLayout) rootView, hmsText, imgSet, weekText,
                    ymdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.emptyString("").concat(missingId));
    }
}
