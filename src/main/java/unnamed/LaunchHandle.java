package unnamed;

import android.content.Context;

/**
 * A step of the SDK's start chain (HandleDoLaunch): handles the start for an app id, then hands it on to the next
 * step; the chain answers whether the start went through every step.
 */
public abstract class LaunchHandle {
    private LaunchHandle next;

    public void setNext(LaunchHandle next) {
        this.next = next;
    }

    public boolean handle(Context context, String appId) {
        return next == null || next.handle(context, appId);
    }
}
