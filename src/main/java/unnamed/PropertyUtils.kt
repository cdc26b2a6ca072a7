/*
 * Adds an extension flag that reports whether a property descriptor has no getter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

val PropertyDescriptor.hasNoGetter: Boolean get() = getter == null
