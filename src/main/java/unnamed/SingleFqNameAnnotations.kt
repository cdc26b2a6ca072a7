package unnamed

/**
 * An [AnnotationList] holding a single annotation matched by [fqNameToMatch].
 * Lookups with any other FqName return null.
 */
internal class SingleFqNameAnnotations(private val fqNameToMatch: FqName) : AnnotationList {
    override fun findAnnotation(fqName: FqName): AnnotationResult? =
        if (fqName == fqNameToMatch) {
            AnnotationResult
        } else {
            null
        }

    override fun isEmpty(): Boolean = false
    override fun iterator(): Iterator<AnnotationDescriptor> =
        emptyList<AnnotationDescriptor>().iterator()
}
