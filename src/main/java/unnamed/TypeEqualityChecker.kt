/*
 * Decides structural equality of two type markers entirely through TypeSystemContext2 queries.
 * isEqualType hands off to areTypesEqual, which accepts identical markers at once, compares two
 * simple types with areClassTypesEqual, compares two flexible types by both lower and upper
 * bounds, and treats a simple-versus-flexible pair as unequal. areClassTypesEqual calls back into
 * areTypesEqual for each type argument, so nested arguments are checked to any depth.
 */
package unnamed

object TypeEqualityChecker {
    fun isEqualType(
        context: TypeSystemContext2,
        a: KotlinTypeMarker,
        b: KotlinTypeMarker
    ): Boolean {
        return areTypesEqual(context, a, b)
    }

    private fun areClassTypesEqual(
        context: TypeSystemContext2,
        a: DefaultKotlinTypeMarker,
        b: DefaultKotlinTypeMarker
    ): Boolean {
        // Cheap rejections come first; only whether each type has an outer type is compared here,
        // not the outer types themselves.
        if (context.argumentsCount(a) != context.argumentsCount(b) ||
            context.getTypeFlags(a) != context.getTypeFlags(b) ||
            (context.getOuterType(a) == null) != (context.getOuterType(b) == null) ||
            !context.areConstructorsEqual(context.getConstructor(a), context.getConstructor(b))
        ) {
            return false
        }

        // A positive isSameSimpleType skips the argument loop entirely.
        if (context.isSameSimpleType(a, b)) {
            return true
        }

        val argumentsCount = context.argumentsCount(a)

        // Compare the type arguments pairwise; star projections only match each other
        for (i in 0 until argumentsCount) {
            val argumentA = context.getArgument(a, i)
            val argumentB = context.getArgument(b, i)
            // A star projection matches only another star, so List<*> equals List<*> but not
            // List<String>.
            if (context.isStarProjection(argumentA) != context.isStarProjection(argumentB)) {
                return false
            }
            if (context.isStarProjection(argumentA)) {
                continue
            }
            // Variance must match exactly, so Array<out T> and Array<in T> differ even with the
            // same T.
            if (context.getVariance(argumentA) !== context.getVariance(argumentB)) return false

            if (!areTypesEqual(
                    context,
                    context.getType(argumentA),
                    context.getType(argumentB)
                )
            ) {
                return false
            }
        }

        return true
    }

    private fun areTypesEqual(
        context: TypeSystemContext2,
        a: KotlinTypeMarker,
        b: KotlinTypeMarker
    ): Boolean {
        if (a === b) {
            return true
        }

        val simpleA = context.asSimpleType(a)
        val simpleB = context.asSimpleType(b)

        return if (simpleA != null && simpleB != null) {
            areClassTypesEqual(context, simpleA, simpleB)
        } else {
            val flexibleA = context.asFlexibleType(a)
            val flexibleB = context.asFlexibleType(b)

            if (flexibleA == null || flexibleB == null) {
                false
            } else {
                (areClassTypesEqual(
                    context,
                    context.lowerBound(flexibleA),
                    context.lowerBound(flexibleB)
                ) && areClassTypesEqual(
                    context,
                    context.upperBound(flexibleA),
                    context.upperBound(flexibleB)
                ))
            }
        }
    }
}
