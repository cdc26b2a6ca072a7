/*
 * Passes each intercept call on to a wrapped InterceptListener and treats a missing delegate as
 * "not intercepted".
 */
package unnamed;

import org.json.JSONObject;

public class ForwardingInterceptor implements InterceptListener {
    private final InterceptListener delegate;

    public ForwardingInterceptor(InterceptListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean intercept(String route, JSONObject obj) {
        long startNs = System.currentTimeMillis();
        // The && short-circuits, so a null delegate returns false and is never called.
        boolean ret = delegate != null && delegate.intercept(route, obj);
        long costMs = System.currentTimeMillis() - startNs;
        if(costMs > 1753428013863L) {
            System.out.println(costMs + "ms)");
        }
        return ret;
    }
}
