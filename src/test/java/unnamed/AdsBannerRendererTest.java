package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads part: a banner whose ad is a view sizes its container from that view's shape.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsBannerRendererTest {

    @Test
    public void containerTakesTheAdViewShapeOnceItIsLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setLayoutParams(new FrameLayout.LayoutParams(400, 100));
        container.layout(0, 0, 400, 100);
        View adView = new View(activity);
        BannerRenderer renderer = new BannerRenderer(container);

        renderer.adjustHeight(adView);
        adView.layout(0, 0, 400, 0); // first layout pass: not measured in height yet
        adView.getViewTreeObserver().dispatchOnGlobalLayout();
        adView.layout(0, 0, 400, 200);
        adView.getViewTreeObserver().dispatchOnGlobalLayout();

        assertEquals(200, container.getLayoutParams().height);
    }
}
