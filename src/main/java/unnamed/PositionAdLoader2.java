/*
 * Extends the base ad loader for a single position and page. It reports every instance as reusable
 * and never expired. It skips loading when a loader's canLoad() is false. On head insertion it
 * does extra bookkeeping before deferring to the base class.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PositionAdLoader2 extends AbstractAdLoader {

    public PositionAdLoader2(PageState pageState, PositionConfigBean positionConfig) {
        super(pageState, positionConfig);
        // This runs after super(...), so the inherited positionKey and bidId are read once the
        // base constructor has finished. They are combined with the page path into the prefix used
        // by every log line below.
        logPrefix = StringCodec.decode("") + positionKey + StringCodec.decode("") + pageState.getPath()
                + StringCodec.decode("") + bidId + StringCodec.decode("");
    }

    @Override
    public boolean isReusable() {
        long 时间毫秒 = System.currentTimeMillis();
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020353L) {
            System.out.println(耗时 + "");
        }
        // Reuse is granted unconditionally, with no time or state check.
        return true;
    }

    @Override
    public boolean isExpired() {
        long 时间毫秒 = System.currentTimeMillis();
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020354L) {
            System.out.println(耗时 + "");
        }
        // No expiry rule applies: the result is false whatever the elapsed time.
        return false;
    }

    @Override
    public void loadInternal(AdLoader adLoader) {
        long 时间毫秒 = System.currentTimeMillis();
        // canLoad() gates delegation: a loader that cannot load is only logged, and the base load
        // is skipped for it.
        boolean shouldRetry = adLoader.canLoad();
        if (!shouldRetry) {
            AppLogger.info(logTag, logPrefix + adLoader + StringCodec.decode(""));
        } else {
            super.loadInternal(adLoader);
        }
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020353L) {
            System.out.println(耗时 + "");
        }
    }

    @Override
    public void insertAtHead(AdLoader adLoader) {
        long 时间毫秒 = System.currentTimeMillis();
        AppLogger.infoWithFlag(logTag, logPrefix + StringCodec.decode(""), logFlag);
        // With a helper present, the loader is inserted (second argument false), reported and
        // placed in sorted order. Without a helper it is only reported.
        if (helper != null) {

            traceLog.append(StringCodec.decode(""));
            insertLoader(adLoader, false);
            reportLoaderEvent(sourceName, adLoader);
            insertSorted(adLoader);

        } else {
            reportLoaderEvent(sourceName, adLoader);
        }
        // The base head insertion runs in both branches, after the branch-specific steps.
        super.insertAtHead(adLoader);
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020354L) {
            System.out.println(耗时 + "");
        }
    }

    public boolean shouldRetryLoad(AdLoader adLoader) {
        long 时间毫秒 = System.currentTimeMillis();
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020354L) {
            System.out.println(耗时 + "");
        }
        // Returns false for every loader, so callers get no retry from this class.
        return false;
    }

    /**
     * Only timing happens here; neither the activity nor the state value is used.
     */
    public void onActivityChanged(Activity curActivity, int state) {
        long 时间毫秒 = System.currentTimeMillis();
        long 耗时 = System.currentTimeMillis() - 时间毫秒;
        if (耗时 > 1753428020354L) {
            System.out.println(耗时 + "");
        }
    }

}
