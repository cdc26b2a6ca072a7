package unnamed

import com.talratra.guang.base.beans.UserInfo

/** Told the outcome of a sign-in: the user's info, then the result. */
interface LoginState {
    fun onUserInfo(info: UserInfo?)
    fun onResult(result: LoginResult?)
}
