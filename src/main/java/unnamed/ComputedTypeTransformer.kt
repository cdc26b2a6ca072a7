/*
 * Defines a hook that maps the computed KotlinType for a given class id to a replacement type; the
 * nested identity object hands back the input unchanged.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.name.ClassId

interface ComputedTypeTransformer {
    fun transformComputedType(classId: ClassId, computedType: KotlinType): KotlinType

    object IdentityTypeTransformer: ComputedTypeTransformer {
        override fun transformComputedType(
            classId: ClassId,
            computedType: KotlinType
        ): KotlinType {
            return computedType
        }
    }
}
