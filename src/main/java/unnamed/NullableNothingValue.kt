package unnamed

/**
 * Value whose type is the nullable `Nothing` type of the module.
 */
internal class NullableNothingValue : ValueWrapper<Nothing>(null) {
    override fun createBinding(module: ClassifierHolder): KotlinType2 {
        return module.builtIns.nullableNothingType
    }
}
