/*
 * Resolves an inline-class type to the type it wraps by recursing through declarations and
 * substituted underlying types. One HashSet of visited type constructors is shared across the
 * whole recursion, so reaching a constructor a second time returns null. Nullability of the outer
 * type is carried onto the result.
 */
package unnamed

import java.util.HashSet

fun TypeSystemContext.resolveUnderlying(inlineClassType: KotlinTypeMarker): KotlinTypeMarker? = resolveRecursive(this, inlineClassType, HashSet())

private fun resolveRecursive(cw: TypeSystemContext, mx: KotlinTypeMarker, set: HashSet<TypeConstructorMarker>): KotlinTypeMarker? {
    val sx = cw.typeConstructor(mx)
    // A failed add means this constructor was already visited, which is a cycle, so the whole
    // resolution gives null.
    return if (!set.add(sx)) null
    else {
        val tx = cw.getDeclaration(sx)
        when {
            tx != null -> {
                val inner = resolveRecursive(cw, cw.getUnderlyingType(tx), set) ?: return null
                when {
                    // The inner type is kept when it is already nullable or the outer type cannot
                    // be null; otherwise it is made nullable to match the outer type.
                    cw.isNullableType(inner) || !cw.canBeNull(mx) -> inner
                    else -> cw.makeNullable(inner)
                }
            }
            // A type that is neither declared here nor an inline class is its own result.
            !cw.isInlineClass(sx) -> mx
            else -> {
                val mx2 = cw.getSubstitutedUnderlying(mx) ?: return null
                val inner = resolveRecursive(cw, mx2, set) ?: return null
                when {
                    cw.isNullableType(mx) -> when {
                        // For a nullable outer type, the outer type itself is returned when the
                        // inner type already admits null. Otherwise a nullable copy of the inner
                        // type is returned.
                        cw.isNullableType(inner) || inner is ConcreteTypeMarker && cw.isUnderlyingNullable(inner) -> mx
                        else -> cw.makeNullable(inner)
                    }
                    else -> inner
                }
            }
        }
    }
}
