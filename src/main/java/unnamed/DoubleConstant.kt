package unnamed

class DoubleConstant(value: Double) : ValueWrapper<Double>(value) {

    override fun getType(module: ClassifierHolder): KotlinType2 = module.builtIns.doubleType

    override fun toString() = "$value.toDouble()"
}
