package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A reporter that counts what a shown ad earned (AdRevenueTracker sums the eCPMs into ARPU). */
public interface RevenueReporter {
    int getPriority();

    void attachListener(ResultListener listener);

    void trackLoader(AdLoader loader, ResultListener listener);

    /** Told the new ARPU value when it changes. */
    interface ResultListener {
        void onResult(String value);
    }
}
