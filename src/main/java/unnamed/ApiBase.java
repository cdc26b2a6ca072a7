package unnamed;

import android.content.Context;

/**
 * A service of the ad backend: its path on the host (getApiPath), the host (getHost) and the signed URL of one of
 * its APIs (buildUrl: host + path + API, stamped with the time); getHttpClient starts a JSON request.
 */
public abstract class ApiBase {
    protected final Context context;

    public ApiBase(Context context) {
        this.context = context;
    }

    /** The service's path on the host. */
    public abstract String getApiPath();

    /** The host the service is on. */
    public String getHost() {
        return DeviceInfoHelper.getStatusGatedId();
    }

    /** The signed URL of one API of the service. */
    public String buildUrl(String api) {
        return DeviceInfoHelper.buildSignedString(getHost(), getApiPath(), api);
    }

    public HttpClient getHttpClient() {
        return HttpClient.with(context);
    }
}
