package unnamed

class StringConstantValue(value: String) : ValueWrapper<String>(value) {
    override fun toString() = "\"${getValue()}\""

    override fun createBinding(module: ClassifierHolder): KotlinType2 {
        return module.builtIns.stringType
    }
}
