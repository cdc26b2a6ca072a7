package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** The app's listener of the SDK's login: told the user info once it is known (null when it can't be had). */
public interface LoginListener {
    void onUserInfo(UserInfo userInfo);
}
