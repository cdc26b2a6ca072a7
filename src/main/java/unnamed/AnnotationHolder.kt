package unnamed

import java.lang.annotation.Annotation

/**
 * Anything that can hold Annotations.
 *
 * This interface allows users to retrieve the annotations
 * of an element.
 */
interface AnnotationHolder {
    /**
     * Returns the annotations associated with this object.
     */
    val annotations: List<Annotation>
}
