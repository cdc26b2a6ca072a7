/*
 * Labels an ad by checking two of its text fields against two keyword sets that are loaded lazily
 * into static state. classifyAd reads the ad info's tab name first and its content second. For
 * each non-empty text it asks matchesPrimaryKeyword, then matchesSecondaryKeyword, and returns the
 * label tied to the first set that has a hit. Both match helpers share the static sets and call
 * initKeywords on first use, which fills both sets at once, so either helper can be the first
 * caller. A null ad, or text that matches no keyword, yields null; each method also measures its
 * own elapsed time, which never changes what it returns.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Has only static members, so every caller shares the same keyword sets and labels, and a set
 * loaded by one call is reused by all later calls.
 */
public class AdKeywordClassifier {

    /**
     * Keyword set whose hit yields primaryLabel. It is null until initKeywords first runs, and
     * initKeywords replaces it with a new set rather than clearing it. Because it is
     * copy-on-write, a loop already iterating it works on a snapshot and is not disturbed by later
     * adds.
     */
    private static CopyOnWriteArraySet<String> primaryKeywords;
    /**
     * Result returned for a primary hit. It is fixed once at class load from StringDecoder, so
     * every primary hit returns the same String reference.
     */
    private static final String primaryLabel = StringDecoder.emptyString("");
    /**
     * Keyword set whose hit yields secondaryLabel. It follows the same null-until-loaded rule as
     * primaryKeywords, and classifyAd consults it only after the primary set fails for the same
     * text.
     */
    private static  CopyOnWriteArraySet<String> secondaryKeywords;
    /**
     * Result returned for a secondary hit, fixed once at class load in the same way as
     * primaryLabel.
     */
    private static final String secondaryLabel = StringDecoder.emptyString("");

    /**
     * 先用第一段文本、再用第二段文本匹配关键词。
     * @param adSource 广告加载器
     * @return 匹配到的标签，都未匹配则返回null。
     */
    public static String classifyAd(AdLoader adSource) {
        // Start time for the elapsed-time check repeated before every return in this method; that
        // check only prints and never alters the returned label.
        long sss=System.currentTimeMillis();
        // A missing loader or missing ad info ends classification at once with null, the same
        // value as no match, so a caller cannot tell the two cases apart from the result.
        if (adSource == null || adSource.getAdInfo() == null) {
            long endTime = System.currentTimeMillis() - sss;
            if(endTime>1753428019590L){
                System.out.println(endTime + "");
            }
            return null;
        }
        // The tab name takes priority: any hit here returns before content is read, even if
        // content would match the other set. Example: a tab name that hits only the secondary set
        // and content that hits the primary set give secondaryLabel.
        String tabName = adSource.getAdInfo().getTabName();
        // Logged before the emptiness check, so a null tab name is logged too; Java string
        // concatenation renders it as "null".
        AppLogger.info(StringDecoder.emptyString(""),StringDecoder.emptyString("") + tabName);
        // TextUtils.isEmpty treats null and "" alike, so either one skips straight to the content
        // check.
        if (!TextUtils.isEmpty(tabName)) {
            // Any Throwable from matching, including one raised during lazy keyword loading, is
            // swallowed here, and control falls through to the content check instead of
            // propagating to the caller.
            try {
                // Primary is tested before secondary, so text containing keywords from both sets
                // always gets primaryLabel.
                if (matchesPrimaryKeyword(tabName)) {

                    long endTime = System.currentTimeMillis() - sss;
                    if(endTime>1753428019590L){
                        System.out.println(endTime + "");
                    }
                    return primaryLabel;
                }
                // Reached only when no primary keyword occurs in the tab name.
                if (matchesSecondaryKeyword(tabName)) {

                    long endTime = System.currentTimeMillis() - sss;
                    if(endTime>1753428019590L){
                        System.out.println(endTime + "");
                    }
                    return secondaryLabel;
                }
            } catch (Throwable ignored) {
            }
        }
        // Second source, reached when the tab name was empty, matched neither set, or threw during
        // matching.
        String content = adSource.getAdInfo().getContent();
        // Logged before the emptiness check, in the same way as the tab name above.
        AppLogger.info(StringDecoder.emptyString(""),StringDecoder.emptyString("") + content);
        // If content is also empty or null, control goes directly to the final null return.
        if (!TextUtils.isEmpty(content)) {
            try {
                // Same primary-before-secondary order as for the tab name, so the tie rule holds
                // for content too.
                if (matchesPrimaryKeyword(content)) {

                    long endTime = System.currentTimeMillis() - sss;
                    if(endTime>1753428019590L){
                        System.out.println(endTime + "");
                    }
                    return primaryLabel;
                }
                // Reached only when no primary keyword occurs in the content.
                if (matchesSecondaryKeyword(content)) {

                    long endTime = System.currentTimeMillis() - sss;
                    if(endTime>1753428019590L){
                        System.out.println(endTime + "");
                    }
                    return secondaryLabel;
                }
            } catch (Throwable ignored) {
            }
        }

        // Reached when both texts were empty, matched neither set, or threw; the result is null.
        long endTime = System.currentTimeMillis() - sss;
        if(endTime>1753428019590L){
            System.out.println(endTime + "");
        }
        return null;
    }

    /**
     * Returns true as soon as any primary keyword occurs in text. String.contains is
     * case-sensitive and matches anywhere, so a keyword inside a longer word also counts.
     * Iteration order only decides which keyword is found first, not whether the result is true.
     */
    private static boolean matchesPrimaryKeyword(String text) {
        long sss=System.currentTimeMillis();
        // Empty input short-circuits before loading, so an empty text never triggers initKeywords.
        if (TextUtils.isEmpty(text)) {

            long endTime = System.currentTimeMillis() - sss;
            if(endTime>1753428019590L){
                System.out.println(endTime + "");
            }
            return false;
        }
        // Lazy load on the first non-empty text. initKeywords fills both sets, so afterwards the
        // secondary helper finds its set non-null too and does not load again.
        if (primaryKeywords == null) {
            initKeywords();
        }
        // The field is read once into a local, so the null check and the loop use the same set
        // even if initKeywords replaces the field in the meantime.
        CopyOnWriteArraySet<String> keywords = primaryKeywords;
        if (keywords != null) {
            for (String keyword : keywords) {
                // Substring test: with a hypothetical keyword "ab", the text "xaby" matches, while
                // "a b" and "AB" do not.
                if (text.contains(keyword)) {

                    long endTime = System.currentTimeMillis() - sss;
                    if(endTime>1753428019590L){
                        System.out.println(endTime + "");
                    }
                    return true;
                }
            }
        }

        long endTime = System.currentTimeMillis() - sss;
        if(endTime>1753428019590L){
            System.out.println(endTime + "");
        }
        return false;
    }

    /**
     * Mirror of matchesPrimaryKeyword against the secondary set. classifyAd calls it only after
     * the primary check has failed for the same text, so a true here means the text holds a
     * secondary keyword and no primary one.
     */
    private static boolean matchesSecondaryKeyword(String text) {
        long sss=System.currentTimeMillis();
        if (TextUtils.isEmpty(text)) {

            long endTime = System.currentTimeMillis() - sss;
            if(endTime>1753428019590L){
                System.out.println(endTime + "");
            }
            return false;
        }
        // Calling initKeywords here also rebuilds primaryKeywords as a new set, not just the
        // secondary one.
        if (secondaryKeywords == null) {
            initKeywords();
        }
        // Read into a local once for the same reason as in the primary helper, so the check and
        // the loop see one consistent set.
        CopyOnWriteArraySet<String> keywords = secondaryKeywords;
        if (keywords != null) {
            for (String keyword : keywords) {
                // Same case-sensitive substring rule as the primary match; the first hit ends the
                // loop.
                if (text.contains(keyword)) {

                    long endTime = System.currentTimeMillis() - sss;
                    if(endTime>1753428019590L){
                        System.out.println(endTime + "");
                    }
                    return true;
                }
            }
        }

        long endTime = System.currentTimeMillis() - sss;
        if(endTime>1753428019590L){
            System.out.println(endTime + "");
        }
        return false;
    }

    /**
     * Builds both sets from scratch, the secondary one first and then the primary one, each from
     * StringDecoder results. Sets ignore duplicates, so add calls that produce equal strings
     * collapse into one entry, and a set can end up with fewer entries than add calls. Because new
     * sets replace the old ones, a reader still holding an old reference keeps iterating that old
     * set.
     */
    private static void initKeywords() {

        long sss=System.currentTimeMillis();
        // The field points at the new set before its entries are added, and primaryKeywords is not
        // reassigned until this block is done.
        secondaryKeywords = new CopyOnWriteArraySet<String>();
        secondaryKeywords.add(StringDecoder.emptyString(""));
        secondaryKeywords.add(StringDecoder.emptyString(""));

        // The primary set receives far more add calls than the two used for the secondary set; it
        // is assigned second, so its field still holds the previous value, or null, until this
        // line runs.
        primaryKeywords = new CopyOnWriteArraySet<>();
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));
        primaryKeywords.add(StringDecoder.emptyString(""));

        // Same elapsed-time check as in the other methods; this method returns nothing, so its
        // only lasting effect is the two field assignments above.
        long endTime = System.currentTimeMillis() - sss;
        if(endTime>1753428019590L){
            System.out.println(endTime + "");
        }
    }

}
