/*
 * Tests ListDataHelper's ad-slot counting, which carries on across calls until reset or clear.
 * insertAds marks items with the slot type of their running position. mergeWithAds inserts a made
 * ad item at each slot of the merged list. In the merge case, 8 items become 0,1,2, ad, 3,4,5, ad,
 * 6,7.
 */
package com.dalritro.pipi.wallpaper.base;

import android.app.Application;
import static org.junit.Assert.assertEquals;

import com.dalritro.pipi.wallpaper.home.bean.WallPaperBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Common part: where list pages get their ad slots (fixed slot at position 3, then every 4th), across pages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonListDataHelperTest {

    private static ArrayList<WallPaperBean> page(int size) {
        ArrayList<WallPaperBean> list = new ArrayList<>();
        // Type 0 marks an ordinary item, so in the merged list it stands apart from the ad items
        // of types 9 and 10.
        for (int i = 0; i < size; i++) list.add(new WallPaperBean(0));
        return list;
    }

    @Test
    public void itemsAreMarkedWithTheAdSlotOfTheirPositionAcrossPages() {
        ListDataHelper helper = new ListDataHelper();
        List<WallPaperBean> first = helper.insertAds(page(5), (bean, type) -> helper.bindAd(bean, type));
        List<WallPaperBean> second = helper.insertAds(page(5), (bean, type) -> helper.bindAd(bean, type));

        assertEquals(ListDataHelper.ListAdType.NULL, first.get(2).getCoverAdType());
        assertEquals(ListDataHelper.ListAdType.BANNER_FIXED_AD, first.get(3).getCoverAdType());
        assertEquals(ListDataHelper.ListAdType.NULL, first.get(4).getCoverAdType());
        // the second page goes on counting: positions 5..9, N21 slot at 7
        assertEquals(ListDataHelper.ListAdType.BANNER_N21_AD, second.get(2).getCoverAdType());
        assertEquals(ListDataHelper.ListAdType.NULL, second.get(3).getCoverAdType());

        // reset starts the count at position 0 again, so a fresh 4-item page once more has its
        // fixed slot at index 3.
        helper.reset();
        List<WallPaperBean> again = helper.insertAds(page(4), (bean, type) -> helper.bindAd(bean, type));
        assertEquals(ListDataHelper.ListAdType.BANNER_FIXED_AD, again.get(3).getCoverAdType());
    }

    @Test
    public void adItemsAreInsertedAtTheAdSlots() {
        ListDataHelper helper = new ListDataHelper();
        // The factory returns type 9 for the fixed slot and type 10 for any other slot, so an
        // item's type shows which slot produced it.
        List<WallPaperBean> merged = helper.mergeWithAds(page(8), (bean, type) -> {
            helper.addAdBean(bean, type);
            return Unit.INSTANCE;
        }, type -> new WallPaperBean(type == ListDataHelper.ListAdType.BANNER_FIXED_AD ? 9 : 10));

        // 8 items plus ads at merged positions 3 and 7 give 10. Index 8 holds the seventh original
        // item, so its type is 0.
        assertEquals(10, merged.size());
        assertEquals(9, merged.get(3).getItemType());
        assertEquals(ListDataHelper.ListAdType.BANNER_FIXED_AD, merged.get(3).getCoverAdType());
        assertEquals(10, merged.get(7).getItemType());
        assertEquals(0, merged.get(8).getItemType());

        // After clear the count starts over, even though this adder stores nothing.
        helper.clear();
        assertEquals(9, helper.mergeWithAds(page(4), (bean, type) -> Unit.INSTANCE,
                type -> new WallPaperBean(9)).get(3).getItemType());
    }
}
