/*
 * Holds a value whose equality, hash and text define the wrapper; subclasses map it to a
 * KotlinType.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

abstract class ValueWrapper<T>(open val value: T) {
    abstract fun createBinding(type: ModuleDescriptor): KotlinType

    override fun equals(other: Any?) = (this === other) || value == (other as? ValueWrapper<*>)?.value

    /**
     * A null value hashes to 0.
     */
    override fun hashCode() = value?.hashCode() ?: 0

    override fun toString(): String {
        return value.toString()
    }
}
