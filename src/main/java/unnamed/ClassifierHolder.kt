package unnamed

/** The module a constant's type is resolved in ([ValueWrapper.createBinding]): kotlin-reflect's ModuleDescriptor. */
typealias ClassifierHolder = kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
