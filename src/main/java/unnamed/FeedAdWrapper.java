/*
 * Gives access to an ad's underlying Baidu NativeResponse, which is declared non-null.
 */
package unnamed;

import com.baidu.mobads.sdk.api.NativeResponse;

import org.jetbrains.annotations.NotNull;

public interface FeedAdWrapper extends AdBase {

    @NotNull
    NativeResponse getNativeAdData();
}
