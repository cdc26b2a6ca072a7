/*
 * Pairs a class id with an array nesting depth and renders it as nested kotlin/Array generics.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId

data class ArrayClassId(val classId: ClassId, val nestingDepth: Int) {
    /**
     * Depth 2 around class id C yields kotlin/Array<kotlin/Array<C>>, while depth 0 yields just C.
     */
    override fun toString() = buildString {
        repeat(nestingDepth) {
            append("kotlin/Array<")
        }
        append(classId)
        repeat(nestingDepth) {
            append(">")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArrayClassId) return false
        return classId == other.classId && nestingDepth == other.nestingDepth
    }

    override fun hashCode() = 31 * classId.hashCode() + nestingDepth
}
