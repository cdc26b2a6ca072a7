/*
 * Links a primary AdLoader to a backup loader, but only when the primary reports ready; otherwise
 * it only logs. Both methods return early on a null primary, and neither starts a load itself.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器工具类
 */
public class AdLoaderUtils {

    private static final String TAG = StringDecoder.emptyString("");
    private static final String FALLBACK_TAG = StringDecoder.emptyString("");

    /**
     * 主广告加载器可用时为其设置降级广告加载器
     *
     * @param primary 主广告加载器
     * @param fallback 降级广告加载器
     */
    public static void loadWithFallback(AdLoader primary, AdLoader fallback) {
        long startTime = System.currentTimeMillis();
        try {
            AppLogger.infoAtLevel(TAG, StringDecoder.emptyString(""), 2);
            
            // A null primary ends the call silently after the entry log.
            if (primary == null) {
                return;
            }
            
            // 降级广告不存在时使用主广告
            if (fallback == null) {
                // The primary can thus become its own fallback.
                fallback = primary;
            }

            // Attaches only when isReady(); an unready primary gets no fallback, so a later call
            // is needed.
            if (primary.isReady()) {
                primary.setFallback(fallback);
                AppLogger.info(TAG, StringDecoder.emptyString(""));
            } else {
                AppLogger.infoAtLevel(TAG, StringDecoder.emptyString(""), 2);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020364L) System.out.println(elapsed + "");
        }
    }

    /**
     * 主广告加载器可用时为其关联降级广告加载器
     *
     * @param primary 主广告加载器
     * @param fallback1 第一级降级广告加载器
     * @param fallback2 第二级降级广告加载器
     */
    public static void loadWithFallbacks(AdLoader primary, AdLoader fallback1, AdLoader fallback2) {
        long startTime = System.currentTimeMillis();
        try {
            AppLogger.infoAtLevel(TAG, StringDecoder.emptyString(""), 2);
            
            // Unlike loadWithFallback, a null primary is logged before returning.
            if (primary == null) {
                AppLogger.info(TAG, StringDecoder.emptyString(""));
                return;
            }

            // 第二级降级存在时优先使用
            AdLoader firstFallback = (fallback2 != null) ? fallback2 : fallback1;

            // Only this method uses attachFallback. fallback2 wins when present: (p, a, b)
            // attaches b, (p, a, null) attaches a, and with both null, null is passed.
            if (primary.isReady()) {
                primary.attachFallback(firstFallback);
                // Both log lines read the primary's source name, position id and session id, so
                // getSource() must return non-null.
                AppLogger.info(TAG, StringDecoder.emptyString("") + primary.getSource().getName() 
                    + StringDecoder.emptyString("") + primary.getPositionId() + StringDecoder.emptyString("") + primary.getSessionId() + StringDecoder.emptyString(""));
            } else {
                AppLogger.infoAtLevel(TAG, StringDecoder.emptyString("") + primary.getSource().getName() 
                    + StringDecoder.emptyString("") + primary.getPositionId() + StringDecoder.emptyString("") + primary.getSessionId() + StringDecoder.emptyString(""), 2);
            }
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1753428020364L) System.out.println(elapsed + "");
        }
    }
}
