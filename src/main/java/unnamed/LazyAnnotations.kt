/*
 * Presents an annotation list whose contents come from compute through the storageManager
 * lazy-value delegate, read by isEmpty and iterator.
 */
package unnamed

open class LazyAnnotations(storageManager: StorageManager, compute: () -> List<AnnotationDescriptor>) : AnnotationList {

    private val annotations by storageManager.createLazyValue(compute)

    override fun isEmpty(): Boolean {
        return annotations.isEmpty()
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        return annotations.iterator()
    }

}
