// Stand-in for XPopup's LoadingPopupView (com.lxj.xpopup, served by no registry): a centred popup showing the
// loading layout it is given, with its title in that layout's first TextView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title;

    public LoadingPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        showTitle(getPopupImplView());
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        showTitle(getPopupImplView());
    }

    /**
     * The title goes into the first TextView found depth-first in the layout, unlike XPopup, which
     * looks up its title view by id.
     */
    private boolean showTitle(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
            ((TextView) view).setVisibility(title == null || title.length() == 0 ? GONE : VISIBLE);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showTitle(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }
}
