package unnamed

import java.lang.reflect.Type

/**
 * 不支持调用的 Callable
 * 返回值类型为 void
 */
object VoidCallable : Callable2 {
    /**
     * There is no underlying member, so this is always null.
     */
    override val owner: Void?
        get() = null

    /**
     * There are no parameter types.
     */
    override val parameters: List<Type>
        get() = emptyList()

    /**
     * Always `void`.
     */
    override val returnType: Type
        get() = Void.TYPE

    /**
     * Always throws [UnsupportedOperationException].
     */
    override fun call(args: Array<*>): Any? {
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
    }
}
