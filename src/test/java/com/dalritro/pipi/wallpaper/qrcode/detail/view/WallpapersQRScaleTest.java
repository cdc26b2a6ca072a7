/*
 * Checks that ScalableConstraintLayout, when given scale factor 2 and then 3, scales a child's
 * size and margin, a TextView's text size and its own measured size from their original values
 * rather than from the already scaled ones. One plain child of 100x40 with a left margin of 10 and
 * a text of 20 px are measured and laid out at 160 px before any factor is set.
 */
package com.dalritro.pipi.wallpaper.qrcode.detail.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** wallpapers, QR-code detail: the replace/re-crop buttons keep their size at the latest scale factor when it changes again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpapersQRScaleTest {

    @Test
    public void secondScaleFactorScalesFromTheOriginalSize() {
        Application app = RuntimeEnvironment.getApplication();
        ScalableConstraintLayout layout = new ScalableConstraintLayout(app);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(100, 40);
        params.leftMargin = 10;
        layout.addView(new View(app), params);
        TextView text = new TextView(app);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20f);
        layout.addView(text);
        int spec = MeasureSpec.makeMeasureSpec(160, MeasureSpec.EXACTLY);
        layout.measure(spec, spec);
        layout.layout(0, 0, 160, 160);

        // Measuring after each factor puts the factor-2 sizes in place (child 200x80, margin 20,
        // text 40) before factor 3 arrives, so compounding would show.
        layout.setScaleFactor(2f);
        layout.measure(spec, spec);
        layout.setScaleFactor(3f);
        layout.measure(spec, spec);

        // 100 × 3 = 300; scaling the factor-2 width again would give 200 × 3 = 600. Likewise 40 ×
        // 3 = 120, 10 × 3 = 30 and 20 × 3 = 60.
        assertEquals(300, params.width);
        assertEquals(120, params.height);
        assertEquals(30, params.leftMargin);
        assertEquals(60f, text.getTextSize(), 0.01f);
        // The exact 160 px spec is expected to come out as 160 × 3 = 480.
        assertEquals(480, layout.getMeasuredWidth());
    }
}
