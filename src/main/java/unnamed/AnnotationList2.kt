/*
 * A read-only AnnotationContainer backed by a list, which supplies its emptiness, iteration order
 * and text.
 */
package unnamed

internal class AnnotationList2(private val annotations: List<AnnotationDescriptor>) : AnnotationContainer {
    override val isEmpty get() = annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    override fun toString(): String = annotations.toString()
}
