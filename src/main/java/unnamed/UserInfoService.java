package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** The SDK's user-info service (found through {@link ServiceLocator}). */
public interface UserInfoService {
    UserInfo getUserInfo();

    boolean isLoggedIn();

    void setUserId(String userId);

    void fetchUserInfo(Callbacks.Listener<UserInfo> listener, Callbacks.ErrorListener errorListener);

    /** Sends the device's user id and answers with the backend's JSON (DeviceIdManager, once the id is in). */
    void fetchUserInfo(String userId, Callbacks.Listener<org.json.JSONObject> listener,
                       Callbacks.ErrorListener errorListener);

    void addCallback(UserInfoCallback callback);
}
