package unnamed;

import com.baidu.mobads.sdk.api.NativeResponse;

/** A loaded Baidu image feed ad: the response and the listener its events go to. */
public class FeedImageAd extends AdContainer2<NativeResponse> {

    public FeedImageAd(NativeResponse response, AdListener2 listener) {
        super(response, listener instanceof AdCallback2 ? (AdCallback2) listener : new AdCallbackWrapper(listener, null));
    }
}
