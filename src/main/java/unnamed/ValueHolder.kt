package unnamed

import kotlinx.coroutines.flow.SharedFlow

/**
 * 通用值支架对象接口。
 */
interface ValueHolder<T> : SharedFlow<T> {
    /** 返回内部持有的值 */
    val value: T
}
