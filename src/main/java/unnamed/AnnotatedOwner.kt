/*
 * Returns the first annotation on the owner whose class id resolves to the given fully qualified
 * name, or null if none matches.
 */
package unnamed

interface AnnotatedOwner : Annotated {
    object AnnotationUtils {
        fun findAnnotation(
            owner: AnnotatedOwner,
            fqName: FqName
        ): ProviderItem? {
            for (annotation in owner.annotations) {
                if (annotation.classId?.asSingleFqName() == fqName) {
                    return annotation
                }
            }

            return null
        }
    }
}
