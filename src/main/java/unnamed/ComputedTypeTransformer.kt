package unnamed

interface ComputedTypeTransformer {
    fun transformComputedType(classId: ClassId, computedType: KotlinType2): KotlinType2

    object IdentityTypeTransformer: ComputedTypeTransformer {
        override fun transformComputedType(
            classId: ClassId,
            computedType: KotlinType2
        ): KotlinType2 {
            return computedType
        }
    }
}
