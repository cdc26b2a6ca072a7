// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup, served by no registry): content in the middle of the
// window, at most 72% of its width unless getMaxWidth() says otherwise.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
        place(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.72f);
    }
}
