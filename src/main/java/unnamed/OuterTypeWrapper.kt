package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class OuterTypeWrapper(val type: KotlinType, val outer: OuterTypeWrapper?)
