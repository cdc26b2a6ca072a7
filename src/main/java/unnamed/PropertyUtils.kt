package unnamed

val PropertyDescriptor.hasNoGetter: Boolean get() = getter == null
