package unnamed

/**
 * 启动时的会员引导页本进程只出现一次
 */
object LaunchGate {
    var isHandled = false
        private set

    fun consume() {
        isHandled = true
    }
}
