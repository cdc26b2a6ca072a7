package unnamed

/** What a web page asks its host for: the VIP page or a report (feedback). */
interface PageListener {
    fun onVipClick()
    fun onReport()
}
