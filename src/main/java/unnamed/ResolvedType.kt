package unnamed

/** The type [ValueWrapper.createBinding] gives back: kotlin-reflect's KotlinType. */
typealias ResolvedType = kotlin.reflect.jvm.internal.impl.types.KotlinType
