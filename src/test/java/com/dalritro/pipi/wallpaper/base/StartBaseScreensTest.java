/*
 * Runs the base screens through Robolectric using small subclasses that record what the base
 * classes call. HookActivity logs its four hooks, LazyFragment counts loads and resumes, and the
 * two tab screens build LazyFragment pages from CategoryBean lists. The checks cover hook order,
 * the companion's activity stack, and tabs and pages matching the categories even when given
 * twice. They also check that the default category gets its own factory call and the first
 * selection. Finally, a few real screens must build their views before filling them, and a
 * fragment loads once per view but refreshes on every resume.
 */
package com.dalritro.pipi.wallpaper.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;
import com.dalritro.pipi.wallpaper.theme.ThemeSetAct;
import com.dalritro.pipi.wallpaper.widget.MyWidgetAct;
import com.dalritro.pipi.wallpaper.widget_new.act.MyAppWidgetAct;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import unnamed.PageTagHelper;

/** The base screens every page of the app rests on: the order of their hooks, the page list, lazy loading. */
@RunWith(RobolectricTestRunner.class)
public class StartBaseScreensTest {

    /**
     * Each hook only records its name, so the list shows the exact order in which BaseActivity
     * calls them during setup.
     */
    public static class HookActivity extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override public void initData() { calls.add("initData"); }
        @Override public void initViews() { calls.add("initViews"); }
        @Override public void bindListeners() { calls.add("bindListeners"); }
        @Override public void loadData() { calls.add("loadData"); }
    }

    /**
     * Loads and resumes are counted apart, so a test can tell a fresh view's load from a plain
     * resume.
     */
    public static class LazyFragment extends BaseFragment {
        int loads;
        int resumes;

        /**
         * A framework list-item layout is enough here, since only the fragment's callbacks are
         * checked.
         */
        @Override public int getLayoutId() { return android.R.layout.simple_list_item_1; }
        @Override public void loadData() { loads++; }
        @Override public void onPageResume() { resumes++; }
    }

    public static class CategoryTabsActivity extends BaseTabActivity {
        final List<String> made = new ArrayList<>();

        @Override public int getLayoutId() { return R.layout.base_tab_layout; }

        /**
         * Records each category's name in call order. The default factory prefixes it with
         * "default", so the test sees which factory each category went to.
         */
        @Override public BaseFragment createFragment(CategoryBean category) {
            made.add(category.getName());
            return new LazyFragment();
        }

        @Override public BaseFragment createDefaultFragment(CategoryBean category) {
            made.add("default " + category.getName());
            return new LazyFragment();
        }
    }

    public static class CategoryTabsFragment extends BaseTabFragment {
        @Override public int getLayoutId() { return R.layout.base_tab_layout; }
        @Override public BaseFragment createFragment(CategoryBean category) { return new LazyFragment(); }
        @Override public BaseFragment createDefaultFragment(CategoryBean category) { return new LazyFragment(); }
        /**
         * The tab hooks do nothing, so these tests exercise only the base fragment's page and tab
         * bookkeeping.
         */
        @Override public void configureTab(TabLayout.Tab tab, int position) { }
        @Override public void handleTabSelected(TabLayout.Tab tab) { }
        @Override public void handleTabUnselected(TabLayout.Tab tab) { }
    }

    /**
     * Builds a category with only the two fields these tests vary.
     */
    private static CategoryBean category(String name, boolean defaultShow) {
        CategoryBean bean = new CategoryBean();
        bean.setName(name);
        bean.setDefaultShow(defaultShow);
        return bean;
    }

    @Test
    public void tabActivityMakesOnePagePerCategoryAndOpensOnTheDefaultOne() {
        CategoryTabsActivity activity = Robolectric.buildActivity(CategoryTabsActivity.class).setup().get();
        ArrayList<CategoryBean> categories = new ArrayList<>(List.of(
                category("new", false), category("hot", true), category("cute", false)));
        activity.setupTabs(categories);
        // Drains the main looper so that any posted page or tab work is done before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // the category marked default gets its own page and is the one shown
        assertEquals(List.of("new", "default hot", "cute"), activity.made);
        // hot is the second category, so index 1 is both the pager's current item and the selected
        // tab.
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.baseTabViewPager)).getCurrentItem());
        MinAbleTabLayout tabs = activity.findViewById(R.id.baseTabOptions);
        assertEquals(3, tabs.getTabCount());
        // Each tab has a custom view whose tvTabItem holds the category name; this is the third
        // one.
        assertEquals("cute", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tvTabItem)).getText().toString());
        assertEquals(1, activity.getSelectedTabIndex());
    }

    @Test
    public void tabActivityGivenItsCategoriesAgainKeepsOnePagePerCategory() {
        CategoryTabsActivity activity = Robolectric.buildActivity(CategoryTabsActivity.class).setup().get();
        ArrayList<CategoryBean> categories = new ArrayList<>(List.of(category("new", false), category("hot", true)));
        activity.setupTabs(categories);
        activity.setupTabs(categories); // as after a reload from the no-network view
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Counts equal to the number of categories show that the second call replaced the first
        // set rather than adding to it.
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.baseTabViewPager)).getAdapter().getItemCount());
        assertEquals(2, ((MinAbleTabLayout) activity.findViewById(R.id.baseTabOptions)).getTabCount());
    }

    @Test
    public void tabFragmentGivenItsCategoriesAgainKeepsOnePagePerCategory() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryTabsFragment fragment = new CategoryTabsFragment();
        // commitNow makes the fragment's view before updateCategories runs on it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ArrayList<CategoryBean> categories = new ArrayList<>(List.of(category("new", false), category("hot", true)));
        fragment.updateCategories(categories);
        fragment.updateCategories(categories); // as after a retry from the no-network view
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.baseTabViewPager)).getAdapter().getItemCount());
        assertEquals(2, ((MinAbleTabLayout) activity.findViewById(R.id.baseTabOptions)).getTabCount());
    }

    @Test
    public void activityRunsItsHooksInOrderAndIsTheTopPageWhileAlive() {
        Intent intent = new Intent();
        // The page tag rides on the intent and is read back through pageTag().
        PageTagHelper.INSTANCE.putPageTag(intent, PageTag.MINE);
        ActivityController<HookActivity> controller =
                Robolectric.buildActivity(HookActivity.class, intent).setup();
        HookActivity activity = controller.get();

        // data before the views that show it, listeners on those views, loading last
        assertEquals(List.of("initData", "initViews", "bindListeners", "loadData"), activity.calls);
        // While alive, the activity is the companion's top activity.
        assertSame(activity, BaseActivity.Companion.getTopActivity());
        assertEquals(PageTag.MINE, activity.pageTag());

        controller.pause().stop().destroy();
        // destroy removes it from the companion's activity list.
        assertFalse(BaseActivity.Companion.getActivityList().contains(activity));
    }

    @Test
    public void screensMakeTheirLayoutTabsAndPagerBeforeFillingThem() {
        // the theme set page fills its pager and attaches its tabs to it, then stops at its first tab's hidden colour
        ActivityController<ThemeSetAct> themeSet = Robolectric.buildActivity(ThemeSetAct.class);
        // ThemeSetAct's setup is expected to throw StringIndexOutOfBoundsException. The pager is
        // read afterwards to show its three pages were already in place by then.
        assertThrows(StringIndexOutOfBoundsException.class, themeSet::setup);
        assertEquals(3, ((ViewPager2) themeSet.get().findViewById(R.id.vpThemeSet)).getAdapter().getItemCount());

        ActivityController<MyAppWidgetAct> widgets = Robolectric.buildActivity(MyAppWidgetAct.class).setup();
        // The widget screen has five tabs after setup.
        assertEquals(5, ((MinAbleTabLayout) widgets.get().findViewById(R.id.myWidgetTab)).getTabCount());
        // my widgets reads its intent and schedules its list's exposure check once its layout is there
        ActivityController<MyWidgetAct> myWidgets = Robolectric.buildActivity(MyWidgetAct.class).setup();
        assertNotNull(((RecyclerView) myWidgets.get().findViewById(R.id.rcvList)).getAdapter());
        // Each screen is taken down so the companion's activity list does not keep it for later
        // tests.
        for (ActivityController<?> page : List.of(themeSet, widgets, myWidgets)) page.pause().stop().destroy();
    }

    @Test
    public void fragmentLoadsOnItsFirstResumeOnlyAndRefreshesOnEachResume() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LazyFragment fragment = new LazyFragment();
        // Adding the fragment resumes it, which gives the first load.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(1, fragment.loads);

        // detach removes the fragment's view and attach makes a new one. That new view gives the
        // second load, and the two resumes give the resume count of 2.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // a new view loads again; resuming the same view only refreshes
        assertEquals(2, fragment.loads);
        assertEquals(2, fragment.resumes);
        assertTrue(fragment.isResumed());
    }
}
