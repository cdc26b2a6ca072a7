package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dalritro.pipi.wallpaper.base.bean.PageTag;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.PageTagHelper;

/** The base screens every page of the app rests on: the order of their hooks, the page list, lazy loading. */
@RunWith(RobolectricTestRunner.class)
public class StartBaseScreensTest {

    public static class HookActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override public void initData() { calls.add("initData"); }
        @Override public void initViews() { calls.add("initViews"); }
        @Override public void bindListeners() { calls.add("bindListeners"); }
        @Override public void loadData() { calls.add("loadData"); }
    }

    public static class LazyFragment extends BaseFragment {
        int loads;
        int resumes;

        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void loadData() { loads++; }
        @Override public void onPageResume() { resumes++; }
    }

    @Test
    public void activityRunsItsHooksInOrderAndIsTheTopPageWhileAlive() {
        Intent intent = new Intent();
        PageTagHelper.INSTANCE.putPageTag(intent, PageTag.MINE);
        ActivityController<HookActivity> controller =
                Robolectric.buildActivity(HookActivity.class, intent).setup();
        HookActivity activity = controller.get();

        // data before the views that show it, listeners on those views, loading last
        assertEquals(List.of("initData", "initViews", "bindListeners", "loadData"), activity.calls);
        assertSame(activity, BaseActivity.Companion.getTopActivity());
        assertEquals(PageTag.MINE, activity.pageTag());

        controller.pause().stop().destroy();
        assertFalse(BaseActivity.Companion.getActivityList().contains(activity));
    }

    @Test
    public void fragmentLoadsOnItsFirstResumeOnlyAndRefreshesOnEachResume() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LazyFragment fragment = new LazyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(1, fragment.loads);

        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // a new view loads again; resuming the same view only refreshes
        assertEquals(2, fragment.loads);
        assertEquals(2, fragment.resumes);
        assertTrue(fragment.isResumed());
    }
}
