/*
 * Finds a catalog entry from the event config returned by AdPositionCache.getEventConfig() and
 * turns it into a Candidate for a numeric position. findEntry matches either by normalized index
 * against each book's year (type 5) or by key against each book's author. Whenever a book is
 * found, storeResult logs it and records its author and title in the shared cache if it has no
 * pages. selectCandidate picks the first labelled page whose range holds the position.
 * resolveCandidate wraps this so callers always get a Candidate, and findDimensions then locates a
 * Dimensions entry inside that candidate's page.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZoneMatcher {
    /**
     * Label used in selectCandidate when the caller's code equals the decoded constant, and as the
     * fallback label when no page carries the requested one.
     */
    private static final String DEFAULT_LABEL = StringDecoder.emptyString("");
    private static final int INVALID_TYPE = -1;
    /**
     * Lazily set by getCache and shared by all calls; read only through that synchronized method.
     */
    private static AdConfigManager3 cache;

    /**
     * Acts only on a found book whose page list is null or empty: it logs a warning with the
     * author, then stores author to title in the cache. Books with pages pass through untouched.
     */
    private static void storeResult(Library.Book book) {
        long startTime = System.currentTimeMillis();
        if (book != null &&
            (book.getPages() == null || book.getPages().size() == 0)) {
            AppLogger.warn(
                    StringDecoder.emptyString(""),
                    StringDecoder.emptyString("") + book.getAuthor() + StringDecoder.emptyString("")
            );
            getCache().put(book.getAuthor(), book.getTitle());
        }
        long duration = System.currentTimeMillis() - startTime;
        // The same elapsed-time check ends every method; it prints the duration only past a fixed
        // threshold and never changes the result.
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
    }

    /**
     * Result of a lookup; buildCandidate sets only key, code, region and offset, while create sets
     * every field except region.
     */
    public static final class Candidate {
        public String key;
        public String name;
        public String alias;
        public String code;
        public double start;
        public double end;
        public double offset;
        public Library.Page region;

        /**
         * Copies name into alias and code and starts offset at start, so a fresh candidate's
         * offset equals its start.
         */
        public static Candidate create(String key, double start, double end, String name) {
            long startTime = System.currentTimeMillis();
            Candidate c = new Candidate();
            c.key = key;
            c.start = start;
            c.end = end;
            c.name = name;
            c.alias = name;
            c.code = name;
            c.offset = start;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1753428020390L) {
                System.out.println(duration + "");
            }
            return c;
        }

        /**
         * Dereferences region, so it needs a candidate built with a page; the bare one from
         * resolveCandidate has a null region.
         */
        public String describe() {
            long startTime = System.currentTimeMillis();
            String result = StringDecoder.emptyString("") + offset +
                   StringDecoder.emptyString("") + region.getCount() +
                   StringDecoder.emptyString("") + region.getIndex() +
                   StringDecoder.emptyString("") + region;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1753428020390L) {
                System.out.println(duration + "");
            }
            return result;
        }
    }

    /**
     * Half-open range [min, max) that accepts bounds in either order, e.g. inRange(5, 10, 0) sorts
     * to [0, 10) and is true, while inRange(10, 0, 10) is false.
     */
    private static boolean inRange(double value, double rangeStart, double rangeEnd) {
        long startTime = System.currentTimeMillis();
        double min = Math.min(rangeStart, rangeEnd);
        double max = Math.max(rangeStart, rangeEnd);
        boolean result = value >= min && value < max;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * True only when a book is found and it has at least one page; a page-less match still reaches
     * storeResult but yields false.
     */
    public static boolean hasMatch(int type, String key, int index) {
        long startTime = System.currentTimeMillis();
        Library catalog = AdPositionCache.getEventConfig();
        Library.Book res = findEntry(type, catalog, key, index);
        if (res != null) {
            storeResult(res);
        }
        boolean result = hasEntries(res);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns the first matching book in catalog order, or null when the catalog, its book list or
     * the key is missing or nothing matches.
     */
    @Nullable
    private static Library.Book findEntry(int type,
                                          Library catalog,
                                          @Nullable String key,
                                          int index) {
        long startTime = System.currentTimeMillis();
        // Index values 1 to 6 and 8 pass through; any other value, 7 included, becomes
        // INVALID_TYPE (-1) and is then compared with book years as -1.
        int v = normalizeType(index);
        Library.Book matched = null;

        // Type 5 ignores key and matches on year; every other type ignores index and matches on
        // author.
        if (type == 5) {
            if (catalog != null &&
                catalog.getBooks() != null &&
                catalog.getBooks().size() > 0) {

                AppLogger.debug(
                        StringDecoder.emptyString(""),
                        StringDecoder.emptyString("")
                );

                for (Library.Book it : catalog.getBooks()) {
                    if (v == it.getYear()) {
                        matched = it;
                        break;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(key) && catalog != null && catalog.getBooks() != null) {
            // TextUtils.isEmpty above guarantees key is non-null here, so key.equals is called on
            // it rather than on the author.
            for (Library.Book it : catalog.getBooks()) {
                if (key.equals(it.getAuthor())) {
                    matched = it;
                    break;
                }
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
        return matched;
    }

    /**
     * Leaves name, alias, start and end unset; page may be null, as in resolveCandidate. A code
     * equal to one decoded constant is replaced by another decoded value, and any other code is
     * kept.
     */
    private static Candidate buildCandidate(String key,
                                            String code,
                                            Library.Page page,
                                            double offset) {

        long startTime = System.currentTimeMillis();
        Candidate cand = new Candidate();
        cand.key = key;
        cand.code = StringDecoder.emptyString("").equals(code)
                    ? StringDecoder.emptyString("")
                    : code;
        cand.region = page;
        cand.offset = offset;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
        return cand;
    }

    /**
     * Whitelist of accepted type values; the switch expression keeps the input unchanged for
     * listed cases.
     */
    private static int normalizeType(int t) {
        long startTime = System.currentTimeMillis();
        int result;
        result = switch (t) {
            case 8, 6, 5, 4, 3, 2, 1 -> t;
            default -> INVALID_TYPE;
        };
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Returns null for a missing candidate, region or dimension list, or for a negative pct;
     * otherwise returns the first dimension whose shifted range holds pct.
     */
    @Nullable
    public static Library.Dimensions findDimensions(double pct, Candidate cand) {
        long startTime = System.currentTimeMillis();
        if (cand == null ||
            cand.region == null ||
            cand.region.getDimensions() == null ||
            pct < 0) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1753428020390L) {
                System.out.println(duration + "");
            }
            return null;
        }

        // Each dimension's depth and width are relative to the candidate's offset, e.g. offset 2,
        // depth 0 and width 3 test pct in [2, 5).
        double base = cand.offset;
        for (Library.Dimensions d : cand.region.getDimensions()) {
            if (inRange(pct, base + d.getDepth(), base + d.getWidth())) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1753428020390L) {
                    System.out.println(duration + "");
                }
                return d;
            }
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
        return null;
    }

    /**
     * Returns null if no book, no pages, or no page whose labels and [count, index) range both fit
     * pct; the returned candidate's offset is pct itself.
     */
    public static Candidate selectCandidate(int type,
                                            @Nullable String key,
                                            int index,
                                            double pct,
                                            String code) {
        long startTime = System.currentTimeMillis();

        Library catalog = AdPositionCache.getEventConfig();
        Library.Book book = findEntry(type, catalog, key, index);
        if (book != null) {
            storeResult(book);
        }

        // A code equal to the decoded constant searches for DEFAULT_LABEL; any other code is
        // searched for as given.
        String label = StringDecoder.emptyString("").equals(code)
               ? DEFAULT_LABEL
               : code;

        Candidate out = null;

        if (hasEntries(book)) {
            boolean tagged = false;

            for (Library.Page p : book.getPages()) {
                if (p.getLabels() == null || p.getLabels().size() <= 0) {
                    continue;
                }

                // Once any page carries the label, the fallback below is skipped even if none of
                // those pages holds pct, so the result can be null here.
                if (p.getLabels().contains(label)) {
                    tagged = true;
                    if (inRange(pct, p.getCount(), p.getIndex())) {
                        out = buildCandidate(book.getAuthor(), code, p, pct);
                        break;
                    }
                }
            }

            // No page carries the requested label: fall back to pages with the default label.
            if (!tagged) {
                // Pages are scanned in list order, and the first page with the default label whose
                // range holds pct wins.
                for (Library.Page p : book.getPages()) {
                    if (p.getLabels() == null || p.getLabels().size() <= 0) {
                        continue;
                    }

                    if (!p.getLabels().contains(DEFAULT_LABEL) ||
                        !inRange(pct, p.getCount(), p.getIndex())) {
                        continue;
                    }

                    out = buildCandidate(book.getAuthor(), code, p, pct);
                    break;
                }
            }
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
        return out;
    }

    /**
     * Synchronized so concurrent first calls set cache only once from
     * AdConfigManager3.getInstance().
     */
    private static synchronized AdConfigManager3 getCache() {
        long startTime = System.currentTimeMillis();

        if (cache == null) {
            cache = AdConfigManager3.getInstance();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
        return cache;
    }

    /**
     * Same page check used by hasMatch and selectCandidate; a null or empty page list counts as no
     * entries.
     */
    private static boolean hasEntries(Library.Book book) {
        long startTime = System.currentTimeMillis();
        boolean result = book != null &&
                         book.getPages() != null &&
                         book.getPages().size() > 0;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
        return result;
    }

    /**
     * Never returns null: a failed selection becomes a candidate carrying the caller's key, code
     * and pct but no region.
     */
    @NonNull
    public static Candidate resolveCandidate(int type,
                                             @Nullable String key,
                                             int index,
                                             double pct,
                                             String code) {
        long startTime = System.currentTimeMillis();
        Candidate r = selectCandidate(type, key, index, pct, code);
        if (r == null) {
            // Region is null here, so findDimensions returns null for this candidate and describe
            // cannot be used on it.
            r = buildCandidate(key, code, null, pct);
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1753428020390L) {
            System.out.println(duration + "");
        }
        return r;
    }
}
