package unnamed

// Also looks through a wrapping type to the type it wraps
fun KotlinType.isInlineClassType(): Boolean {
    val unwrapped = unwrap()
    return unwrapped is InlineClassType || unwrapped is WrappedType && unwrapped.original is InlineClassType
}

val KotlinType.isBuiltinClassType: Boolean
    get() = TypeUtils.isBuiltinClass(this)
