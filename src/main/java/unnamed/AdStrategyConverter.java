/*
 * Converts an ad auto-strategy protobuf response into a Library model, and flattens such a model
 * back into a text summary. parseResponse maps each strategy of the response's two strategy lists
 * into a Library.Book. Each strategy's tables become Library.Page objects through parseTables, and
 * each table's detail rows become Library.Dimensions through parseDetails. serialize reads the
 * reserves and books back, writes their combined count and lists each merged book's author. All
 * methods are static and share no state.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdStrategyConverter {

    /**
     * Builds the summary from a prefix, the combined count, and, when that count is positive, each
     * merged book's author followed by a separator. totalCount always sums both list sizes and
     * counts a null list as 0, so 2 reserves and 3 books give 5, whichever lists end up in merged.
     */
    public static String serialize(Library library) {
        long time = System.currentTimeMillis();
        ArrayList<Library.Book> reserves = library.getReserves();
        ArrayList<Library.Book> books = library.getBooks();
        StringBuilder builder = new StringBuilder();
        List<Library.Book> merged = new ArrayList();
        int strategyCount = 0;
        String prefix = "";
        // Reserves join merged only when the list is non-null and non-empty, because strategyCount
        // stays 0 otherwise.
        if (reserves != null) {
            strategyCount = reserves.size();
        }
        if (strategyCount > 0) {
            prefix = StringDecoder.emptyString("");
            merged.addAll(reserves);
        }
        int totalCount = strategyCount + (books != null ? books.size() : 0);
        // Books reach merged only through this check on prefix, so the reserves branch above
        // decides whether books are listed.
        if (TextUtils.isEmpty(prefix)) {
            prefix = StringDecoder.emptyString("");
            merged.addAll(books);
        }
        builder.append(prefix);
        builder.append(StringDecoder.emptyString(""));
        builder.append(totalCount);
        builder.append(StringDecoder.emptyString(""));
        // With no strategies the output ends right after the count and no list section is written.
        if (totalCount > 0) {
            builder.append(StringDecoder.emptyString(""));
            for (Library.Book book : merged) {
                // The author is the strategy's auto-strategy id, as set by parseResponse and
                // parseAutoV2Strategy.
                builder.append(book.getAuthor());
                builder.append(StringDecoder.emptyString(""));
            }
            builder.append(StringDecoder.emptyString(""));
        }
        String result = builder.toString();
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1753428020209L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Auto strategies become the Library's reserves and V2 strategies become its books. For
     * example, 2 auto strategies and 1 V2 strategy give 2 reserves and 1 book. Each list is set on
     * the Library before it is filled, so the Library holds the very lists being built. A null
     * list from the response leaves that Library field unset.
     */
    public static Library parseResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long time = System.currentTimeMillis();
        Library out = new Library();
        List<AdAutoStrategyProto.AdAutoStrategy> strategies = response.getAutoStrategiesList();
        if (strategies != null) {
            ArrayList<Library.Book> reserves = new ArrayList<>();
            out.setReserves(reserves);
            Iterator<AdAutoStrategyProto.AdAutoStrategy> iter = strategies.iterator();
            while (iter.hasNext()) {
                AdAutoStrategyProto.AdAutoStrategy strategy = iter.next();
                // Uses the same mapping as parseAutoV2Strategy: the id becomes the author, the ad
                // position type becomes the year, and the tables become the pages.
                Library.Book book = new Library.Book();
                book.setAuthor(strategy.getAutoStrategyId());
                book.setYear(strategy.getAdPositionType());
                book.setPages(parseTables(strategy.getAdAutoStrategyTablesList()));
                reserves.add(book);
            }
        }
        List<AdAutoStrategyProto.AdAutoStrategy> strategyV2s = response.getAutoV2StrategiesList();
        if (strategyV2s != null) {
            ArrayList<Library.Book> books = new ArrayList<>();
            out.setBooks(books);
            Iterator<AdAutoStrategyProto.AdAutoStrategy> iter = strategyV2s.iterator();
            while (iter.hasNext()) {
                AdAutoStrategyProto.AdAutoStrategy strategy = iter.next();
                books.add(parseAutoV2Strategy(strategy));
            }
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1753428020209L) {
            System.out.println(elapsed + "");
        }
        return out;
    }

    /**
     * Maps one strategy into a Book: its id becomes the author, its ad position type becomes the
     * year, and its tables become the pages through parseTables, so the pages are null when the
     * strategy has no tables.
     */
    public static Library.Book parseAutoV2Strategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        long time = System.currentTimeMillis();
        Library.Book book = new Library.Book();
        book.setAuthor(strategy.getAutoStrategyId());
        book.setYear(strategy.getAdPositionType());
        book.setPages(parseTables(strategy.getAdAutoStrategyTablesList()));
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1753428020209L) {
            System.out.println(elapsed + "");
        }
        return book;
    }

    /**
     * Returns null rather than an empty list when details is null or empty, so callers must allow
     * a null dimensions list. Each detail yields one Dimensions in input order.
     */
    private static ArrayList<Library.Dimensions> parseDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> details) {
        long time = System.currentTimeMillis();
        ArrayList<Library.Dimensions> out = null;
        if (details != null && details.size() > 0) {
            out = new ArrayList<>();
            Iterator<AdAutoStrategyProto.AdAutoStrategyDetail> iter = details.iterator();
            while (iter.hasNext()) {
                AdAutoStrategyProto.AdAutoStrategyDetail detail = iter.next();
                Library.Dimensions dimensions = new Library.Dimensions();
                // The eCPM gap bounds are narrowed by an int cast before they are stored: the high
                // bound becomes the width and the low bound becomes the depth.
                dimensions.setWidth((int) detail.getEcpmGapHigh());
                dimensions.setDepth((int) detail.getEcpmGapLow());
                dimensions.setHeight(detail.getOrdinate());
                dimensions.setScale(detail.getProbability());
                out.add(dimensions);
            }
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1753428020209L) {
            System.out.println(elapsed + "");
        }
        return out;
    }

    /**
     * Returns null for a null or empty table list, and otherwise one Page per table in input
     * order. The bid price high and low are cast to int and stored as index and count. The
     * abscissa becomes the page number and the ad platform list is stored as the labels.
     */
    private static ArrayList<Library.Page> parseTables(List<AdAutoStrategyProto.AdAutoStrategyTable> tables) {
        long time = System.currentTimeMillis();
        ArrayList<Library.Page> out = null;
        if (tables != null && tables.size() > 0) {
            out = new ArrayList<>();
            Iterator<AdAutoStrategyProto.AdAutoStrategyTable> iter = tables.iterator();
            while (iter.hasNext()) {
                AdAutoStrategyProto.AdAutoStrategyTable table = iter.next();
                Library.Page page = new Library.Page();
                page.setNumber(table.getAbscissa());
                page.setIndex((int) table.getBidPriceHigh());
                page.setCount((int) table.getBidPriceLow());
                // The dimensions come from parseDetails, so a table with no detail rows gets null
                // dimensions.
                page.setDimensions(parseDetails(table.getAutoStrategyDetailsList()));
                page.setLabels(table.getAdPlatformsList());
                out.add(page);
            }
        }
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed > 1753428020209L) {
            System.out.println(elapsed + "");
        }
        return out;
    }
}
