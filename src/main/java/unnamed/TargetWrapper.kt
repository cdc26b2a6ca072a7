/*
 * Wraps a single DeclarationDescriptor in a private property and exposes nothing else.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

internal class TargetWrapper(private val target: DeclarationDescriptor)
