// Stand-in for GradientTextView (com.flyjingfish.gradienttextviewlib, served by no registry): a TextView whose
// text is painted with a left-to-right gradient of the colours set.
package com.flyjingfish.gradienttextviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {
    private int[] gradientColors;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradientColors(int[] gradientColors) {
        this.gradientColors = gradientColors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean gradient = gradientColors != null && gradientColors.length > 1 && getWidth() > 0;
        getPaint().setShader(gradient ? new LinearGradient(0, 0, getWidth(), 0, gradientColors, null,
                Shader.TileMode.CLAMP) : null);
        super.onDraw(canvas);
    }
}
