/*
 * Builds an auto-strategy response with one v1 strategy that carries a price table and one v2
 * strategy with no tables. It round-trips the response through protobuf bytes, then checks how
 * AdStrategyConverter.parseResponse maps each field. Strategy id maps to author and position type
 * to year. Bid price low and high map to a page's count and index, abscissa to number and
 * platforms to labels. A detail's ecpm gap low, gap high, ordinate and probability map to depth,
 * width, height and scale.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategy;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyDetail;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyResponse;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto.AdAutoStrategyTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ads part: the backend's auto strategies (bidding price tables), sent as protobuf, become the strategy library the
 * bid matching reads: v1 strategies the reserves, v2 ones the books, a table's price range and platforms a page,
 * its ecpm gaps the page's dimensions.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsStrategyConfigTest {

    @Test
    public void strategiesFromTheBackendBecomeTheLibrary() throws Exception {
        // Every value is distinct (100, 300, 2.5, -20, 40, 3, 0.75), so a swapped mapping fails an
        // assertion instead of passing by chance.
        AdAutoStrategyTable table = AdAutoStrategyTable.newBuilder()
                .setAbscissa(2.5).setBidPriceLow(100).setBidPriceHigh(300)
                .addAdPlatforms("csj").addAdPlatforms("gdt")
                .addAutoStrategyDetails(AdAutoStrategyDetail.newBuilder()
                        .setEcpmGapLow(-20).setEcpmGapHigh(40).setOrdinate(3).setProbability(0.75))
                .build();
        AdAutoStrategyResponse wire = AdAutoStrategyResponse.newBuilder()
                .addAutoStrategies(AdAutoStrategy.newBuilder().setAutoStrategyId("s1").setAdPositionType(5)
                        .addAdAutoStrategyTables(table))
                .addAutoV2Strategies(AdAutoStrategy.newBuilder().setAutoStrategyId("v2").setAdPositionType(8))
                .build();
        // as it arrives: bytes off the network
        AdAutoStrategyResponse response = AdAutoStrategyResponse.parseFrom(wire.toByteArray());

        Library library = AdStrategyConverter.parseResponse(response);

        // Only the v1 strategy lands in reserves; the v2 one goes to books.
        assertEquals(1, library.getReserves().size());
        Library.Book book = library.getReserves().get(0);
        assertEquals("s1", book.getAuthor());
        assertEquals(5, book.getYear());
        Library.Page page = book.getPages().get(0);
        assertEquals(100, page.getCount());
        assertEquals(300, page.getIndex());
        assertEquals(2.5, page.getNumber(), 0);
        assertEquals(java.util.Arrays.asList("csj", "gdt"), page.getLabels());
        Library.Dimensions gap = page.getDimensions().get(0);
        assertEquals(-20, gap.getDepth());
        assertEquals(40, gap.getWidth());
        assertEquals(3, gap.getHeight());
        assertEquals(0.75, gap.getScale(), 0);

        Library.Book v2 = library.getBooks().get(0);
        assertEquals("v2", v2.getAuthor());
        assertEquals(8, v2.getYear());
        // A strategy without tables yields null pages, not an empty list.
        assertNull(v2.getPages());
    }
}
