package unnamed

/** The outcome of the ringtone subscription page in KuYinDialog. */
interface KuYinCallback {
    fun success()
    fun fail()
    fun cancel()
}
