package unnamed

class ByteConstantValue(value: Byte) : ValueWrapper2<Byte>(value) {

    override fun toString() = "$value.toByte()"

    override fun createBinding(module: ClassifierHolder): KotlinType2 = module.builtIns.byteType
}
