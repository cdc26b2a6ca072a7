package unnamed

abstract class ValueWrapper<T>(open val value: T) {
    abstract fun createBinding(type: ClassifierHolder): ResolvedType

    override fun equals(other: Any?) = (this === other) || value == (other as? ValueWrapper<*>)?.value

    override fun hashCode() = value?.hashCode() ?: 0

    override fun toString(): String {
        return value.toString()
    }
}
