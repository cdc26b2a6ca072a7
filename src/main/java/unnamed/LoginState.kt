package unnamed

/** The SDK's login listener as the login dialog uses it: told the user's info, then the sign-in result. */
interface LoginState : LoginListener {
    fun onResult(result: LoginResult?)
}
