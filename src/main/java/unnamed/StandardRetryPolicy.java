package unnamed;

import com.android.volley.DefaultRetryPolicy;

/** The ad-config requests' retry policy: Volley's, with their timeout, retries and back-off. */
public class StandardRetryPolicy extends DefaultRetryPolicy {
    public StandardRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
