package unnamed;

import com.talratra.guang.base.beans.UserInfo;

/** Told when the user info arrives or can't be had. */
public interface UserInfoCallback {
    void onSuccess(UserInfo userInfo);

    void onFail(String msg);
}
