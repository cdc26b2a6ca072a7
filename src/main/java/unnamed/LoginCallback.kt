package unnamed

/** Result of a login, or of a request made for a logged-in user: success (onLoginSucceed is its short form) or failure. */
interface LoginCallback {
    fun onSuccess(any: Any?) = onLoginSucceed()

    fun onFailed() {}

    fun onLoginSucceed() {}
}
