/*
 * Find a class by Java class or identifier, converting any hit to BinaryClass; null otherwise.
 */
package unnamed

fun BinaryClassFinder.findClassByJavaClass(javaClass: jClass): BinaryClass? {
    return findKotlinClass(javaClass)?.toBinaryClass()
}

fun BinaryClassFinder.findClassByClassId(classId: ClassIdentifier): BinaryClass? {
    return findKotlinClassOrContent(classId)?.toBinaryClass()
}
