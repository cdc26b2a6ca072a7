package unnamed;

import com.android.volley.DefaultRetryPolicy;

/** A bid-config request's policy when the position sets its own timeout: Volley's, with that timeout. */
public class TimeoutPolicy extends DefaultRetryPolicy {
    public TimeoutPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
