/*
 * Binds layout_fragment_my_widget to four typed views under a ConstraintLayout root. The inflate
 * overloads build the layout and pass its root to bind. bind looks up label2, llEmpty, rvWidget
 * and tvGoToAdd in that order and builds the binding only when all four are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class LayoutFragmentMyWidgetBinding implements ViewBinding {

    @NonNull
    public final TextView label2;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvWidget;

    @NonNull
    public final TextView tvGoToAdd;

    private LayoutFragmentMyWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label2, @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvWidget, @NonNull TextView tvGoToAdd) {
        this.rootView = rootView;
        this.label2 = label2;
        this.llEmpty = llEmpty;
        this.rvWidget = rvWidget;
        this.tvGoToAdd = tvGoToAdd;
    }

    @NonNull
    public static LayoutFragmentMyWidgetBinding bind(@NonNull View rootView) {
        // label2's id comes from this package's R class and the other three from com.dream.tmbz.R.
        // i tracks the last id tried, so a null rvWidget, for example, leaves i at rvWidget's id
        // and tvGoToAdd is never searched.
        int i = R.id.label2;
        TextView textView = (TextView) rootView.findViewById(i);
        if (textView != null) {
            i = com.dream.tmbz.R.id.llEmpty;
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(i);
            if (linearLayout != null) {
                i = com.dream.tmbz.R.id.rvWidget;
                RecyclerView recyclerView = (RecyclerView) rootView.findViewById(i);
                if (recyclerView != null) {
                    i = com.dream.tmbz.R.id.tvGoToAdd;
                    TextView textView2 = (TextView) rootView.findViewById(i);
                    if (textView2 != null) {
                        // The root is cast to ConstraintLayout only after all lookups succeed; any
                        // other root type throws ClassCastException here.
                        return new LayoutFragmentMyWidgetBinding((ConstraintLayout) rootView, textView, linearLayout, recyclerView, textView2);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        // The thrown message is the resource name of the id left in i, appended to the result of
        // StringDecoder.emptyString.
        throw new NullPointerException(StringDecoder.emptyString("").concat(resourceName));
    }

    @NonNull
    public static LayoutFragmentMyWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutFragmentMyWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root that bind expects; a non-null
        // parent only supplies layout params.
        View inflate = inflater.inflate(R.layout.layout_fragment_my_widget, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this throw NullPointerException.
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
