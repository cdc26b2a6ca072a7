// Stand-in for the contrarywind WheelView (com.contrarywind.view, served by no registry): the view its layouts
// inflate; no code gives it items (the app's own wheel is a separate class), so it shows none.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
