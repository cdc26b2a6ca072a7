package unnamed

import kotlin.PublishedApi
import kotlinx.coroutines.internal.LockFreeLinkedListNode

@PublishedApi
internal const val RESULT_SUCCESS = 0

@PublishedApi
internal const val RESULT_RETRY = 1

@PublishedApi
internal const val RESULT_CLOSED = 2

@PublishedApi
internal val CONDITION_FALSE: Any = Symbol("CONDITION_FALSE")

@PublishedApi
internal val LIST_EMPTY: Any = Symbol("LIST_EMPTY")

// Unwraps a wrapped node, otherwise treats the value itself as the node
@PublishedApi
internal fun toNode(data: Any) : LockFreeLinkedListNode= (data as? NodeWrapper)?.node ?: data as LockFreeLinkedListNode
