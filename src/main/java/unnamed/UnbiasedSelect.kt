/*
 * Defines select by running the clause builder on an UnbiasedSelectBuilderImpl bound to the
 * caller's continuation, reaching internal coroutine members through the suppressed checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.UnbiasedSelectBuilderImpl
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public suspend inline fun <R> select(crossinline builder: SelectBuilder<R>.() -> Unit): R =
    suspendCoroutineUninterceptedOrReturn {
        UnbiasedSelectBuilderImpl<R>(it).run {
            // Exceptions thrown while building the clauses are handed to the select instance
            try {
                builder()
            } catch (e: Throwable) {
                handleBuilderException(e)
            }
            // This value becomes the block's result: a ready value returns at once, the suspended
            // marker makes the caller wait.
            initSelectResult()
        }
    }
