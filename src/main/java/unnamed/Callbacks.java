package unnamed;

import com.android.volley.VolleyError;

/** Answer callbacks of the ad layer's requests: the parsed answer, or the request's error. */
public final class Callbacks {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(VolleyError error);
    }
}
