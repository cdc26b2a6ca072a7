package unnamed

/**
 * 广告事件（粘性）：action 为事件名，code 为结果
 */
data class AdEvent(val action: String, val code: Int)
