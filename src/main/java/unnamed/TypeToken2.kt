/*
 * Wraps a reflection Type in a token whose equality, hash and text all follow the wrapped type, so
 * tokens of different subclasses over one type are equal. TypeTokenFactory.of sorts a type into a
 * primitive, array, wildcard or classifier token.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class TypeToken2: TypeModel {
    abstract val type: Type

    override fun equals(other: Any?) = other is TypeToken2 && type == other.type

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = javaClass.name + ": " + type

    companion object TypeTokenFactory {
        // Wraps a reflection type in the token subclass matching its kind.
        fun of(type: Type): TypeToken2 = if (type is Class<*> && type.isPrimitive) {
            PrimitiveTypeToken(type)
        } else {
            // Checks run in order: int.class becomes PrimitiveTypeToken, String[].class or a T[]
            // GenericArrayType becomes ArrayTypeToken, "? extends Number" becomes
            // WildcardTypeToken, and a parameterized List<String> becomes ClassifierTypeToken.
            if (type is GenericArrayType || (type is Class<*> && type.isArray)) {
                ArrayTypeToken(type)
            } else {
                if (type is WildcardType) {
                    WildcardTypeToken(type)
                } else {
                    ClassifierTypeToken(type)
                }
            }
        }
    }
}
