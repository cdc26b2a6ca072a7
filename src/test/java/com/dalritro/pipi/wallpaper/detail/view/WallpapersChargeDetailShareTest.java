package com.dalritro.pipi.wallpaper.detail.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.base.bean.PageTag;
import com.dalritro.pipi.wallpaper.detail.activity.DetailActivity;
import com.dalritro.pipi.wallpaper.detail.elment.ShareDialog;
import com.dalritro.pipi.wallpaper.detail.presenter.DetailPresenter;
import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreviewParams;

/**
 * wallpapers, charge-animation detail: its share button opens the share dialog, as the static detail's does.
 * The page's first page-selected step (VideoDetailController, 10 ms after the open) stops on this host: a hidden
 * experiment check matches and looks for a tvSetWallpaper that the charge item has not. So the test taps share before
 * the clock moves (the page is not made visible, which would run that step).
 */
@RunWith(RobolectricTestRunner.class)
public class WallpapersChargeDetailShareTest {

    @Test
    public void shareOpensTheShareDialog() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<WallPaperBean> list = new ArrayList<>();
        list.add(new WallPaperBean(0));
        // as the charge-animation list (Wallpaper4ChargeActivity) opens an item
        DetailPresenter.Companion.openDetail(app, new PreviewParams(list, 0), PageTag.CHARGE_ANIM, 0, 0,
                DetailPresenter.TargetScene.COMMON, null);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(app).getNextStartedActivity()).create().start().postCreate(null).resume().get();
        RecyclerView pages = activity.findViewById(R.id.detailRecyclerView);
        pages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 720, 1280);
        assertTrue(pages.getAdapter() instanceof Detail4ChargeAdapter);

        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivShare).performClick();

        ShareDialog shown = null;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ShareDialog) shown = (ShareDialog) decor.getChildAt(i);
        }
        assertNotNull(shown);
        assertTrue(shown.isShow());
    }
}
