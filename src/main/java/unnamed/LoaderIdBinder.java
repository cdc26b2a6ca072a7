/*
 * Gives every loader whose source type matches one fixed string the same shared id and sequence
 * number. The sequence number is drawn once per binder. The id is taken from the first matching
 * loader passed to bindLoader, and later loaders inherit it.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderIdBinder {
    /**
     * Null until bindLoader sees its first matching loader; after that it keeps that loader's
     * position id for the binder's lifetime.
     */
    private String sharedId = null;
    /**
     * Drawn once from AdIdGenerator when the binder is created, so every loader this binder tags
     * gets the same number.
     */
    private int sharedSeq = AdIdGenerator.nextId();

    public LoaderIdBinder(String str) {
    }

    /**
     * Tags matching loaders across a whole chain; a null chain runs no iterations, and loaders
     * with no source get a null type and are skipped. It copies the current sharedId, which is
     * still null if bindLoader has not yet tagged a loader.
     */
    public void bindLoaders(AdState adLoadChain, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        for (AdLoader adLoader = adLoadChain != null ? adLoadChain.headLoader : null; adLoader != null; adLoader = adLoader.getNextLoader()) {
            String sourceType = adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null;
            if (StringDecoder.emptyString("cmZ4").equals(sourceType)) {
                adLoader.sharedId = this.sharedId;
                adLoader.sharedSeq = this.sharedSeq;
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1753428020365L) {
            System.out.println(currentTimeMillis2 + "ms)");
        }
    }

    /**
     * A null loader returns at once. Example: matching loaders with position ids "p1" then "p2"
     * both end up with sharedId "p1".
     */
    public void bindLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1753428020365L) {
                System.out.println(currentTimeMillis2 + "ms)");
                return;
            }
            return;
        }
        if (StringDecoder.emptyString("cmZ4").equals(adLoader.getSource().getSourceType())) {
            // First one wins: the id is set only once and then reused for every later matching
            // loader.
            if (this.sharedId == null) {
                this.sharedId = adLoader.getPositionId();
            }
            adLoader.sharedId = this.sharedId;
            adLoader.sharedSeq = this.sharedSeq;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1753428020365L) {
            System.out.println(currentTimeMillis3 + "ms)");
        }
    }
}
