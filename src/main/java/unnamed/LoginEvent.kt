/*
 * With no arguments it carries no settings and isLogin false, which reads as a logout.
 */
package unnamed

/** EventBus 事件：登录成功（带账号信息）或退出登录。 */
class LoginEvent(val settings: Settings2? = null, val isLogin: Boolean = false) {
    fun isLoggedIn(): Boolean = isLogin
}
