package unnamed

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator

fun createTypeCheckerState(
    errorTypeEqualsToAnything: Boolean,
    stubTypeEqualsToAnything: Boolean = true,
    typeSystemContext: TypeSystemContext = ClassicTypeSystemContext,
    kotlinTypePreparator: KotlinTypePreparator = KotlinTypePreparator.Default,
    kotlinTypeRefiner: KotlinTypeRefiner = KotlinTypeRefiner.Default
): TypeCheckerState =
    TypeCheckerState(
        errorTypeEqualsToAnything,
        stubTypeEqualsToAnything,
        true,
        typeSystemContext,
        kotlinTypePreparator,
        kotlinTypeRefiner
    )
