// Stand-in for XPopup's FullScreenPopupView (com.lxj.xpopup, served by no registry): content filling the window.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import androidx.annotation.NonNull;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(@NonNull Context context) {
        super(context);
        place(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }
}
