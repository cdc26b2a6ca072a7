package com.dalritro.pipi.wallpaper.base.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalritro.pipi.wallpaper.base.bean.PageTag;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Common part: the tags the code keys on. An ad slot's code is its number and its kind follows the number's
 * range (AdPresenter applies the full-screen rules by kind); page ids travel in intents and come back through
 * PageTagHelper.fromId, page names are compared in `when` branches, so both are unique.
 */
public class CommonAdTagTest {

    @Test
    public void adSlotsCarryTheirNumberAndKind() {
        Set<String> codes = new HashSet<>();
        for (AdTag tag : AdTag.values()) {
            String number = tag.name().substring(3);
            assertEquals(number, tag.getAdCode());
            assertTrue(codes.add(tag.getAdCode()));
            AdType expected;
            switch (number.substring(0, 2)) {
                case "11": expected = AdType.FULL; break;
                case "20": case "22": expected = AdType.INSERT; break;
                case "44": expected = AdType.MOTIVATIONAL; break;
                default: expected = AdType.FLOW;
            }
            assertEquals(tag.name(), expected, tag.getAdType());
        }
        assertEquals(AdType.INSERT, AdTag.AD_22017.getAdType());
        assertEquals(AdType.MOTIVATIONAL, AdTag.AD_44031.getAdType());
    }

    @Test
    public void pagesHaveUniqueIdsAndNames() {
        Set<Integer> ids = new HashSet<>();
        Set<String> names = new HashSet<>();
        for (PageTag tag : PageTag.values()) {
            assertTrue(tag.name(), ids.add(tag.getId()));
            assertTrue(tag.name(), names.add(tag.getDes()));
            assertEquals(tag.getDes(), tag.getInfo());
        }
        assertTrue(PageTag.UNKNOWN.getId() < 0);
    }
}
