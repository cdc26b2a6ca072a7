package unnamed

class LongLiteral(l: Long) : ValueWrapper2<Long>(l) {
    override fun createBinding(module: ClassifierHolder): KotlinType2 {
        return module.builtIns.longType
    }

    override fun toString(): String {
        return java.lang.Long.toString(value) + ".toLong()"
    }
}
