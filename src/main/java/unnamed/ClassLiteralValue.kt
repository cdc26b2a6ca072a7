/*
 * Constant value that wraps an annotation descriptor. It reports the descriptor's own type, and
 * the module argument plays no part in that.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassLiteralValue(value: AnnotationDescriptor) : ConstantValue<AnnotationDescriptor>(value) {

    override fun getType(module: ModuleDescriptor): KotlinType {
        return value.type
    }
}
