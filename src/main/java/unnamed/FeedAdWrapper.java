package unnamed;

import org.jetbrains.annotations.NotNull;

public interface FeedAdWrapper extends BaseAdInterface {

    @NotNull
    AdNativeResponse getNativeAdData();
}
