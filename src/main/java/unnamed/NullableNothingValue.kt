package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

/**
 * Value whose type is the nullable `Nothing` type of the module.
 */
internal class NullableNothingValue : ConstantValue<Nothing>(null) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        return module.builtIns.nullableNothingType
    }
}
