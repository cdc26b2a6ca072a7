@file:JvmName("CoroutineStates")

package unnamed

/*
 * 协程状态常量。
 */

/** 状态：已创建 */
const val STATE_CREATED = "CREATED"

/** 状态：挂起 */
const val STATE_SUSPENDED = "SUSPENDED"

/** 状态：运行中 */
const val STATE_RUNNING = "RUNNING"
