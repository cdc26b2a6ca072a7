package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dalritro.pipi.wallpaper.widget.bean.WidgetInfoBean;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Widgets part: the detail page's add/save button passes WidgetPresenter's check only for a widget the user may use,
 * and an ad-unlocked widget goes on once its ad is over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsVipLockTest {

    /** SPUtils keeps its prefs across tests, and other tests' values under the shared (empty, hidden) keys linger. */
    @Before
    public void unpaidUser() {
        SPUtils.getInstance().clear(true);
    }

    /** The detail page as the presenter sees it: counts the actions let through. */
    static class Page implements WidgetListener {
        final List<Integer> actions = new ArrayList<>();

        @Override public void onActionClick(int btnIndex) { actions.add(btnIndex); }
        @Override public void onAddResult(WidgetEntity detail, int status) { }
        @Override public void onWidgetListLoaded(List<WidgetInfoBean> widgets) { }
        @Override public void onWidgetUpdated(WidgetEntity detail) { }
        @Override public void onError(int httpCode) { }
        // Kotlin interface defaults, written out for Java
        @Override public void onAction(int action) { onActionClick(action); }
        @Override public void onWidgetLoadedAt(WidgetEntity detail, int position) { }
        @Override public void onWidgetsLoaded(List<WidgetInfoBean> widgets) { }
        @Override public void onWidgetLoaded(WidgetEntity detail) { }
        @Override public void refresh() { }
    }

    @Test
    public void vipOnlyWidgetStaysLockedForAnUnpaidUserAndAFreeOneGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Page page = new Page();
        WidgetPresenter presenter = new WidgetPresenter();
        presenter.setWidgetListener(page);

        WidgetEntity vipOnly = new WidgetEntity();
        vipOnly.setVipStatus(1); // 1: for VIP users only
        presenter.handleWidgetClick(activity, vipOnly, null, 1);
        assertEquals(0, page.actions.size());

        WidgetEntity free = new WidgetEntity();
        free.setVipStatus(2); // 2: free for all
        presenter.handleWidgetClick(activity, free, null, 1);
        assertEquals(1, page.actions.size());
    }

    @Test
    public void adUnlockedWidgetGoesOnOnceWithTheProgressGoneWhenItsAdCannotLoad() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Page page = new Page();
        WidgetPresenter presenter = new WidgetPresenter();
        presenter.setWidgetListener(page);

        WidgetEntity adUnlocked = new WidgetEntity();
        adUnlocked.setVipStatus(0); // 0: unlocked by watching an ad; no ad can load here
        presenter.handleWidgetClick(activity, adUnlocked, null, 1);
        for (int i = 0; i < 200 && page.actions.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertEquals(1, page.actions.size());
        assertNull(activity.getWindow().getDecorView().findViewById(com.dream.tmbz.R.id.clProgressRoot));
    }
}
