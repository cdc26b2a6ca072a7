package unnamed

/** The account a sign-in gives back: [level] 0 means signed in; otherwise [url] carries the message to show. */
class LoginResult : Settings2() {
    var level: Int = -1
    var url: String? = null
}
