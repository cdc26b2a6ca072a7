/*
 * Describes, as a Kotlin compiler type constructor, the type of an integer constant. It takes no
 * type parameters, has no declaration, cannot be written in source, and its supertypes are exactly
 * the candidate types passed in. Built-ins are read from the given module, and the stored value is
 * used only by toString.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

class IntegerLiteralType(
    // 常量数值
    private val value: Long,
    // 超类型
    private val possibleTypes: ArrayList<KotlinType>,
    // 内置成员
    private val builtIns: ModuleDescriptor
) : TypeConstructor {

    override fun getParameters(): List<TypeParameterDescriptor> {
        return emptyList()
    }

    override fun getSupertypes(): Collection<KotlinType> {
        return possibleTypes
    }

    override fun isDenotable(): Boolean {
        return false
    }

    override fun getDeclarationDescriptor(): Nothing? {
        return null
    }

    override fun getBuiltIns(): KotlinBuiltIns {
        return builtIns.builtIns
    }

    /**
     * Refinement never changes this constructor, so the same instance is returned for any refiner.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeConstructor {
        return this
    }

    override fun toString(): String {
        return "IntegerValueType($value)"
    }

}
