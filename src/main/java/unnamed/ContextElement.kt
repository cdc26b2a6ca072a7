/*
 * A coroutine context element holding one mutable flag, found through its companion Key.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@PublishedApi
internal class ContextElement: AbstractCoroutineContextElement(ContextElement) {

    companion object Key: CoroutineContext.Key<ContextElement>

    @JvmField
    var flag = false
}
