/*
 * Extension on ModuleDescriptor that returns four built-in types from its builtIns, in order Any,
 * String, Int and Boolean.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

fun ModuleDescriptor.getItems(): Collection<KotlinType> =
    listOf(
        builtIns.anyType,
        builtIns.stringType,
        builtIns.intType,
        builtIns.booleanType
    )
