/*
 * Wraps a Long as an integer constant, typed as the module's built-in Long. It prints as source
 * text with a .toLong() suffix, so 5 becomes "5.toLong()".
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant

class LongLiteral(l: Long) : IntegerValueConstant<Long>(l) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.builtIns.longType
    }

    override fun toString(): String {
        return java.lang.Long.toString(value) + ".toLong()"
    }
}
