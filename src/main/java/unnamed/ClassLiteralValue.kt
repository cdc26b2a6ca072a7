package unnamed

class ClassLiteralValue(value: AnnotationDescriptor) : ValueWrapper<AnnotationDescriptor>(value) {

    override fun createBinding(module: ClassifierHolder): KotlinType {
        return value.type
    }
}
