package unnamed;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/** The SDK's account service (found through {@link ServiceLocator}): token, server time, VIP state, logins. */
public interface UserService {
    /** The answer of a login or request: whether it passed, its code and message, and the data. */
    interface Callback {
        void onResult(boolean success, String code, String msg, JSONObject data);
    }

    String getAccessToken();

    long getServerTime();

    boolean isVip();

    UserInfo getUserInfo();

    void login(String param, String value, Callback callback);

    void request(String param, Callback callback);
}
