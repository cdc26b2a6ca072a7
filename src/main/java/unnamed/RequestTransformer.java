/*
 * Turns an SDK native ad response into a non-null feed ad wrapper.
 */
package unnamed;

import com.baidu.mobads.sdk.api.NativeResponse;

import org.jetbrains.annotations.NotNull;

public interface RequestTransformer {
    @NotNull
    FeedAdWrapper transform(@NotNull NativeResponse nativeAd);
}
