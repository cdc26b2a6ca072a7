/*
 * Wraps a String constant whose type is the module's built-in String type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

class StringConstantValue(value: String) : ConstantValue<String>(value) {
    /**
     * Renders the value in double quotes, so abc prints as "abc".
     */
    override fun toString() = "\"${value}\""

    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.builtIns.stringType
    }
}
