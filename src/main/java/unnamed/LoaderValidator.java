package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** The pools' frequency filter: a loader whose show-count cap is still in force is passed over. */
public final class LoaderValidator {
    private LoaderValidator() {
    }

    public static boolean isShowCountCapped(AdLoader loader) {
        return loader != null && loader.isShowCountLimited();
    }
}
