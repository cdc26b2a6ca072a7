/*
 * Loads one full page of followed subjects into MyAttentionSubjectAct, then reports a failure for
 * the next page. It checks that the shown list keeps its size and that the adapter's load-more
 * state is Fail.
 */
package com.dalritro.pipi.wallpaper.mine;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.home.bean.TagGroupBean;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** account, the followed subjects page: a later page that fails to load keeps the subjects shown. */
@RunWith(RobolectricTestRunner.class)
public class AccountAttentionSubjectsTest {

    @Test
    public void aFailedNextPageKeepsTheShownSubjects() {
        MyAttentionSubjectAct activity = Robolectric.buildActivity(MyAttentionSubjectAct.class).setup().get();
        ArrayList<TagGroupBean> page = new ArrayList<>();
        // A page filled to getPageSize makes the list expect more pages, so a next-page load is
        // the case being tested.
        for (int i = 0; i < activity.getPageSize(); i++) page.add(new TagGroupBean());
        activity.onDataLoaded(page);
        activity.onLoadFailed(0); // the second page

        RecyclerView list = activity.findViewById(R.id.rcvList);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The failed page leaves the first page's rows untouched.
        assertEquals(page.size(), adapter.getData().size());
        // Fail lets the user retry the load from the list's footer.
        assertEquals(LoadMoreStatus.Fail, adapter.getLoadMoreModule().getLoadMoreStatus());
    }
}
