package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.NativeResponse;

import java.lang.ref.WeakReference;

/** A loaded Baidu video feed ad: the response and the listener its events go to, and the page it is shown on. */
public class FeedAdExposure extends AdContainer2<NativeResponse> {
    protected final Context context;
    private WeakReference<Activity> activityRef;

    public FeedAdExposure(Context context, NativeResponse response, AdListener2 listener) {
        super(response, listener instanceof AdCallback2 ? (AdCallback2) listener : new AdCallbackWrapper(listener, null));
        this.context = context;
    }

    /** The page the ad is shown on (its clicks open from there). */
    public void attachActivity(Activity activity) {
        this.activityRef = activity == null ? null : new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }
}
