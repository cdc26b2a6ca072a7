package unnamed;

import com.android.volley.VolleyError;

/** An error of a request to the app's backend: code and message. */
public class ApiError {
    private final int code;
    private final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** The HTTP status of a failed request (-1 without a response) and its message. */
    public static ApiError fromVolley(VolleyError error) {
        int code = error != null && error.networkResponse != null ? error.networkResponse.statusCode : -1;
        return new ApiError(code, error != null ? error.getMessage() : null);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
