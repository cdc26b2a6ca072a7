/*
 * Holds a Double compile-time constant whose type is the module's built-in Double type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

class DoubleConstant(value: Double) : ConstantValue<Double>(value) {

    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.doubleType

    override fun toString() = "$value.toDouble()"
}
