package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** The SDK's user-info service (found through {@link ServiceLocator}). */
public interface UserInfoService {
    UserInfo getUserInfo();

    boolean isLoggedIn();

    void setUserId(String userId);

    void fetchUserInfo(Callbacks.Listener<UserInfo> listener, Callbacks.ErrorListener errorListener);

    void addCallback(UserInfoCallback callback);
}
