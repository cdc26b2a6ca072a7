package unnamed;

import org.jetbrains.annotations.NotNull;

public interface RequestTransformer {
    @NotNull
    FeedAdWrapper transform(@NotNull AdNativeResponse nativeAd);
}
