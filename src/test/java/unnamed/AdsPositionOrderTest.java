/*
 * Checks that sorting a position's loader list with EcpmComparator keeps equal prices in order.
 * With 32 items alternating between 1.0 and 2.0, the 2.0 items come first and each price group
 * keeps the order its items had in the config.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Ads part: a position's config items in price order (PositionAdManager). */
@RunWith(RobolectricTestRunner.class)
public class AdsPositionOrderTest {

    @Test
    public void manyItemsSharingPricesSortByPriceKeepingTheirConfigOrder() {
        ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
        List<String> expected = new ArrayList<>();
        // Even ids get 1.0 and odd ids get 2.0, so the expected list starts with the odd ids 1, 3,
        // … 31.
        for (int i = 0; i < 32; i++) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId(String.valueOf(i));
            item.setThirdEcpm(i % 2 == 0 ? 1.0 : 2.0);
            items.add(item);
            if (i % 2 == 1) expected.add(String.valueOf(i));
        }
        // The even ids 0, 2, … 30 follow after them, still in config order.
        for (int i = 0; i < 32; i += 2) expected.add(String.valueOf(i));
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(items);
        PositionAdManager manager = new PositionAdManager(null, config, null, false);

        // buildAdList wraps each config item in a LoaderInfo whose configItem keeps it, and that
        // is how the ids are read back below.
        List<LoaderInfo> sorted = manager.sortAds(manager.buildAdList(), new PositionAdManager.EcpmComparator());

        List<String> ids = new ArrayList<>();
        for (LoaderInfo info : sorted) ids.add(info.configItem.getAdId());
        assertEquals(expected, ids);
    }
}
