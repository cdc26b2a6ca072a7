package unnamed;

import com.android.volley.Response;
import com.talratra.guang.base.beans.UserInfo;

/** The SDK's user-info service (found through {@link ServiceLocator}). */
public interface UserInfoService {
    UserInfo getUserInfo();

    boolean isLoggedIn();

    void setUserId(String userId);

    void fetchUserInfo(Response.Listener<UserInfo> listener, Response.ErrorListener errorListener);

    void addCallback(UserInfoCallback callback);
}
