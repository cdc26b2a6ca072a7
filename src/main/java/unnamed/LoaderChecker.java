package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Whether one loader may not back up another: both are of the same ad source. */
public final class LoaderChecker {
    private LoaderChecker() {
    }

    public static boolean isConflict(String tag, AdLoader first, AdLoader second) {
        if (first == null || second == null) {
            return false;
        }
        boolean conflict = first == second
                || !TextUtils.isEmpty(first.getSourceId()) && first.getSourceId().equals(second.getSourceId());
        if (conflict) {
            AppLogger.debug(tag, "same source " + first.getSourceId());
        }
        return conflict;
    }
}
