package unnamed

/** 酷音弹窗的状态。 */
object KuYinManager {
    /** 本次运行里酷音弹窗已经弹过（弹过就不再弹）。 */
    fun isValid(): Boolean = DialogShowRecorder.showCount > 0
}
