package unnamed

class OuterTypeWrapper(val type: KotlinType, val outer: OuterTypeWrapper?)
