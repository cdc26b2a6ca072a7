// Stand-in for the contrarywind WheelView (com.contrarywind.view, served by no registry): the view its layouts
// inflate. It is the app's own wheel (com.pipi.wallpaper.view.wheel.view.WheelView) under the library's name, so the
// time picker (unnamed.TimePickerBuilder) can give it items.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;

public class WheelView extends com.pipi.wallpaper.view.wheel.view.WheelView {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
