/*
 * Supplies the Annotated contract from a reflected element's declared annotations, giving an empty
 * list or null when the element is null.
 */
package unnamed

import java.lang.reflect.AnnotatedElement

interface AnnotatedHolder : Annotated {
    val element: AnnotatedElement?

    override val annotations: List<ReflectAnnotation>
        get() = element?.declaredAnnotations?.annotationsOf() ?: listOf()

    override val hasAnnotationsUnresolved: Boolean
        get() = false

    override fun getAnnotation(fqName: FqName): ReflectAnnotation? =
        element?.declaredAnnotations?.findAnnotation(fqName)
}
