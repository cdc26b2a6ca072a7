/*
 * Builds a CoordinatorLayout with a 300-pixel header driven by HeaderBehavior and a full-height
 * list driven by ContentBehavior, then lays it out at 600 by 1000. It checks where the list sits
 * before and after show() and hide() on the header behavior, and counts the expand and collapse
 * callbacks. A second test only checks that the no-argument HeaderBehavior constructor works.
 */
package com.dalritro.pipi.wallpaper.home.act.view.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * wallpapers, topic page: the collapsing header (HeaderBehavior) and the list under it (ContentBehavior): the list
 * sits right below the header and follows it; show() moves the header up to its max offset, hide() back, and the
 * page hears onExpanded / onCollapsed. A header behavior made without arguments (as a default behavior is) takes
 * the app's view settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpapersTopicHeaderTest {

    @Test
    public void contentFollowsTheHeaderAsItExpandsAndCollapses() {
        // A set-up Activity supplies the context and window that the parent layout is attached to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        FrameLayout header = new FrameLayout(activity);
        // The header needs a real id because ContentBehavior finds its header by id through
        // setHeaderViewId.
        header.setId(View.generateViewId());
        LinearLayout content = new LinearLayout(activity);

        // A null AttributeSet means the behavior reads no XML attributes here.
        HeaderBehavior headerBehavior = new HeaderBehavior(activity, null);
        CoordinatorLayout.LayoutParams hp = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, 300);
        hp.setBehavior(headerBehavior);
        parent.addView(header, hp);
        ContentBehavior contentBehavior = new ContentBehavior();
        contentBehavior.setHeaderViewId(header.getId());
        // The collapse offset shortens the list: the 1000-pixel parent minus 80 gives the
        // 920-pixel measured height checked below.
        contentBehavior.setCollapseOffset(80);
        CoordinatorLayout.LayoutParams cp = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        cp.setBehavior(contentBehavior);
        parent.addView(content, cp);
        activity.setContentView(parent);
        // Measuring and laying out by hand runs the behaviors' layout hooks without waiting for a
        // real frame.
        parent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 600, 1000);

        // The list starts one header height down, at 300, because the header has not moved yet.
        assertEquals(300f, content.getTranslationY(), 0.5f);
        assertEquals(920, content.getMeasuredHeight());

        int[] heard = new int[2];
        // Show moves the header up by 200, so the list is expected to follow it from 300 to 300 -
        // 200 = 100.
        headerBehavior.setMaxOffset(-200);
        headerBehavior.setCallback(new HeaderBehavior.OffsetCallback() {
            @Override
            public void onExpanded() {
                heard[0]++;
            }

            @Override
            public void onOffsetChanged(boolean isDraggingUp, int offset, int type) {
            }

            @Override
            public void onCollapsed() {
                heard[1]++;
            }
        });

        headerBehavior.show();
        // Idling the main looper for 600 ms lets the show animation run to its end before the
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(-200f, header.getTranslationY(), 0.5f);
        assertEquals(100f, content.getTranslationY(), 0.5f);
        // show() fires onExpanded exactly once.
        assertEquals(1, heard[0]);

        headerBehavior.hide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, header.getTranslationY(), 0.5f);
        assertEquals(300f, content.getTranslationY(), 0.5f);
        // hide() brings the header back to 0 and the list back to 300, and fires onCollapsed once.
        assertEquals(1, heard[1]);
    }

    @Test
    public void aHeaderBehaviorMadeWithoutArgumentsTakesTheAppsContext() {
        // A behavior built this way, as a default behavior is, must still construct with no
        // context passed in.
        assertNotNull(new HeaderBehavior());
    }
}
