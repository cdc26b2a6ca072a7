/*
 * Holds a byte as an integer constant whose type is the module's built-in Byte.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant

class ByteConstantValue(value: Byte) : IntegerValueConstant<Byte>(value) {

    /**
     * Only value is interpolated, so 5 renders as 5.toByte().
     */
    override fun toString() = "$value.toByte()"

    override fun getType(module: ModuleDescriptor): KotlinType = module.builtIns.byteType
}
