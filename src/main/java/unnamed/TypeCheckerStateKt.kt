/*
 * Builds a TypeCheckerState for the reflection type checker, leaving only the error-type flag
 * required and defaulting the rest to the classic type system context and the default preparator
 * and refiner.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator

/**
 * The third constructor argument is always true, so callers cannot change it; stub types compare
 * equal to anything unless turned off.
 */
fun createTypeCheckerState(
    errorTypeEqualsToAnything: Boolean,
    stubTypeEqualsToAnything: Boolean = true,
    typeSystemContext: TypeSystemContext = SimpleClassicTypeSystemContext.INSTANCE,
    kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default.INSTANCE,
    kotlinTypeRefiner: KotlinTypeRefiner = KotlinTypeRefiner.Default.INSTANCE
): TypeCheckerState =
    TypeCheckerState(
        errorTypeEqualsToAnything,
        stubTypeEqualsToAnything,
        true,
        typeSystemContext,
        kotlinTypePreparator,
        kotlinTypeRefiner
    )
