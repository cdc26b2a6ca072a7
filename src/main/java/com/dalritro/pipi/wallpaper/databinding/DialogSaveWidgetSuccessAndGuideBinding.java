/*
 * Gives typed access to the four text views of the dialog_save_widget_success_and_guide layout,
 * which has a RelativeLayout root. Either inflate overload creates the tree and passes its root to
 * bind. bind looks up tvCheck, tvClose, tvMessage and tvTitle in that order. It keeps them only if
 * all four exist, and otherwise throws an exception naming the first one that is missing.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dream.tmbz.R;

import unnamed.StringDecoder;

public final class DialogSaveWidgetSuccessAndGuideBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView tvCheck;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTitle;

    private DialogSaveWidgetSuccessAndGuideBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = relativeLayout;
        this.tvCheck = textView;
        this.tvClose = textView2;
        this.tvMessage = textView3;
        this.tvTitle = textView4;
    }

    @NonNull
    public static DialogSaveWidgetSuccessAndGuideBinding bind(@NonNull View view) {
        // Because i is updated before each lookup, the failure message always names the view that
        // returned null. For example, if tvMessage is missing, the lookup of tvTitle never runs.
        int i = R.id.tvCheck;
        TextView textView = (TextView) view.findViewById(R.id.tvCheck);
        if (textView != null) {
            i = R.id.tvClose;
            TextView textView2 = (TextView) view.findViewById(R.id.tvClose);
            if (textView2 != null) {
                i = R.id.tvMessage;
                TextView textView3 = (TextView) view.findViewById(R.id.tvMessage);
                if (textView3 != null) {
                    i = R.id.tvTitle;
                    TextView textView4 = (TextView) view.findViewById(R.id.tvTitle);
                    if (textView4 != null) {
                        // Unlike the other dialogs, this root is cast to RelativeLayout, and
                        // getRoot returns that type. A layout whose root is changed to another
                        // class fails at this cast.
                        return new DialogSaveWidgetSuccessAndGuideBinding((RelativeLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        // A required view is missing; report its resource name.
        throw new NullPointerException(StringDecoder.emptyString("").concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogSaveWidgetSuccessAndGuideBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout parameters from a container until it is
        // added to one.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogSaveWidgetSuccessAndGuideBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing viewGroup with attach set to false lets the parent's layout parameters apply
        // without attaching. bind gets the dialog root either way, and addView needs viewGroup to
        // be non-null when z is true.
        View inflate = layoutInflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_save_widget_success_and_guide, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
