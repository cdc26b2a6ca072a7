/*
 * Checks that EcpmConfig.AdEcpm and EcpmConfig.SeriesEcpm sort into the same list whatever order
 * they come in, for records that differ only in platform or only in ad type.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Ads part: the eCPM records of the ecpm config sort to one order whatever order they come in. */
public class AdsEcpmOrderTest {

    private static EcpmConfig.AdEcpm ad(String platform, String codeId) {
        EcpmConfig.AdEcpm entry = new EcpmConfig.AdEcpm();
        entry.adPlatform = platform;
        entry.codeId = codeId;
        return entry;
    }

    private static EcpmConfig.SeriesEcpm series(int adType) {
        EcpmConfig.SeriesEcpm entry = new EcpmConfig.SeriesEcpm();
        entry.adType = adType;
        return entry;
    }

    /**
     * The raw List cast lets Collections.sort take any T; the elements must be Comparable at
     * runtime, or the sort throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> sorted(T... entries) {
        List<T> list = new ArrayList<>(Arrays.asList(entries));
        Collections.sort((List) list);
        return list;
    }

    @Test
    public void adRecordsOfDifferentPlatformsSortTheSameWhateverTheirOrder() {
        EcpmConfig.AdEcpm first = ad("a", "1");
        EcpmConfig.AdEcpm second = ad("b", "1");

        // If compareTo called different platforms equal, the stable sort would keep input order
        // and the two lists would differ.
        assertEquals(sorted(first, second), sorted(second, first));
    }

    @Test
    public void seriesRecordsOfDifferentAdTypesSortTheSameWhateverTheirOrder() {
        EcpmConfig.SeriesEcpm first = series(1);
        EcpmConfig.SeriesEcpm second = series(2);

        // The same check for records that differ only in adType, 1 against 2.
        assertEquals(sorted(first, second), sorted(second, first));
    }
}
