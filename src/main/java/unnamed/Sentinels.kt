/*
 * Shared Symbol markers named NULL, UNINITIALIZED and DONE, exposed as JVM fields.
 */
package unnamed

import kotlin.jvm.JvmField

@JvmField
internal val NULL_SENTINEL = Symbol("NULL")

@JvmField
internal val UNINITIALIZED_SENTINEL = Symbol("UNINITIALIZED")

@JvmField
internal val DONE_SENTINEL = Symbol("DONE")
