/*
 * Calls DetailPresenter's openDetail from the application context and checks what it starts and
 * what it leaves behind. The started intent must target DetailActivity with
 * FLAG_ACTIVITY_NEW_TASK. It must also carry the source page as an id that PageTagHelper maps back
 * to TEXT_LOCK_LIST_VIEW. The preview params, kind, scene and category stay on a static current
 * presenter and category, and onDetach clears both.
 */
package com.dalritro.pipi.wallpaper.detail.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.PageTagHelper;
import unnamed.PreviewParams;
import unnamed.StringDecoder;

/** Common part: opening a wallpaper's detail page hands the page its list, source page, kind and scene. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDetailPresenterTest {

    @Test
    public void openingADetailKeepsItsDataForThePage() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<WallPaperBean> list = new ArrayList<>();
        list.add(new WallPaperBean(0));
        list.add(new WallPaperBean(0));
        CategoryBean category = new CategoryBean();
        PreviewParams params = new PreviewParams(list, 1);

        // The fifth argument, 1, is what wallpaperType() returns below.
        DetailPresenter.Companion.openDetail(app, params, PageTag.TEXT_LOCK_LIST_VIEW, 2, 1,
                DetailPresenter.TargetScene.SET_TEXT_LOCK, category);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dalritro.pipi.wallpaper.detail.activity.DetailActivity", started.getComponent().getClassName());
        // An application context has no task of its own, so starting an activity from it needs
        // this flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        int pageId = started.getIntExtra(StringDecoder.decode(""), -1);
        assertEquals(PageTag.TEXT_LOCK_LIST_VIEW, PageTagHelper.INSTANCE.fromId(pageId));

        DetailPresenter current = DetailPresenter.getCurrent();
        assertSame(params, current.getPreviewParams());
        assertEquals(1, current.wallpaperType());
        assertEquals(DetailPresenter.TargetScene.SET_TEXT_LOCK, current.getTargetScene());
        assertSame(category, DetailPresenter.Companion.currentCategory());

        // Detaching must clear both statics, so a later page does not see this presenter or its
        // category.
        current.onDetach();
        assertNull(DetailPresenter.getCurrent());
        assertNull(DetailPresenter.Companion.getCategory());
    }
}
