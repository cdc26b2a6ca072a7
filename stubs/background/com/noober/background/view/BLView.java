// Stand-in for BackgroundLibrary's BLView (com.noober.background, served by no registry): a plain View
// (the app's layouts set none of the library's bl_ background attributes).
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

public class BLView extends View {
    public BLView(Context context) {
        super(context);
    }

    public BLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
